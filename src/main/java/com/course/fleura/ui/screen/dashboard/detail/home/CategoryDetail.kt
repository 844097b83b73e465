/*
 * Shows the store products for one category on a screen with a search bar, a product list and a
 * loading spinner. CategoryDetail reads the product list state from HomeViewModel, turns it into a
 * loading flag and a plain product list, and passes both to CategoryDetailContent.
 * CategoryDetailContent first narrows the list by the screen title. It then filters that result
 * again by the typed query after a 300 ms pause. Tapping the back button or any empty area clears
 * keyboard focus.
 */
package com.course.fleura.ui.screen.dashboard.detail.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.data.model.remote.StoreProduct
import com.course.fleura.data.model.remote.StoreProductResponse
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.components.EmptyProduct
import com.course.fleura.ui.components.SearchBar
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base20
import com.course.fleura.ui.theme.primaryLight
import kotlinx.coroutines.delay

@Composable
fun CategoryDetail(
    modifier: Modifier = Modifier,
    title: String,
    homeViewModel: HomeViewModel,
    onFlowerClick: (String, String) -> Unit,
    onBackClick: () -> Unit
) {
    // Uses lifecycle-aware collection, so new ViewModel emissions recompose this screen only while
    // its lifecycle is at least started.
    val storeProductState = homeViewModel.productListState.collectAsStateWithLifecycle()
    // Kept as separate state instead of being derived inline, so the effect below is the only
    // place that switches the spinner.
    val showCircularProgress = remember { mutableStateOf(false) }
    
    // Keyed on the state value, so the effect runs again on every Loading, Success or Error
    // emission. Only Loading turns the spinner on.
    LaunchedEffect(storeProductState.value) {
        when (storeProductState.value) {
            is ResultResponse.Loading -> {
                showCircularProgress.value = true
            }
            is ResultResponse.Success -> {
                showCircularProgress.value = false
            }
            is ResultResponse.Error -> {
                showCircularProgress.value = false
            }
        }
    }
    
    // Both the Loading and Error states give an empty list, as does a Success whose inner data is
    // null. After an Error, the content therefore shows the empty-product message instead of an
    // error message.
    val productData = if (storeProductState.value is ResultResponse.Success) {
        (storeProductState.value as ResultResponse.Success<StoreProductResponse>).data?.data ?: emptyList()
    } else {
        emptyList()
    }
    CategoryDetailContent(
        modifier = modifier,
        title = title,
        showCircularProgress = showCircularProgress.value,
        productData = productData,
        homeViewModel = homeViewModel,
        onFlowerClick = onFlowerClick,
        onBackClick = onBackClick,

    )
}

@Composable
private fun CategoryDetailContent(
    modifier: Modifier = Modifier,
    title: String,
    showCircularProgress: Boolean,
    productData: List<StoreProduct>,
    homeViewModel: HomeViewModel,
    onFlowerClick: (String, String) -> Unit,
    onBackClick: () -> Unit
) {
    // Recomputed only when the product list or the title changes. Four title values, compared
    // without case, bypass filtering: "All Variant", "All Variants", "All Categories" and "All".
    // Any other title keeps a product with a non-blank category when the category contains the
    // title, the title contains the category, or the product name contains the title. For example,
    // the title "Rose Bouquet" keeps a product in category "Rose", and the title "Rose" keeps one
    // in "Roses". A product with a blank category is dropped even if its name matches.
    val categoryProducts = remember(productData, title) {
        // Jika title adalah "All Variant", "All Variants", "All Categories" atau "All", tampilkan semua produk
        val filteredProducts = if (title.equals("All Variant", ignoreCase = true) || 
            title.equals("All Variants", ignoreCase = true) ||
            title.equals("All Categories", ignoreCase = true) ||
            title.equals("All", ignoreCase = true)) {
            // Tampilkan semua produk tanpa filter
            productData
        } else {
            // Filter produk berdasarkan nama kategori
            // Pencarian bisa case-insensitive dan partial match
            productData.filter { product ->
                val productCategoryName = product.category?.name ?: ""
                // Cek jika nama kategori produk mengandung title atau sama dengan title
                // Atau cek jika title mengandung nama kategori produk
                productCategoryName.isNotBlank() && (
                    productCategoryName.contains(title, ignoreCase = true) ||
                    title.contains(productCategoryName, ignoreCase = true) ||
                    product.name?.contains(title, ignoreCase = true) == true
                )
            }
        }
        filteredProducts
    }
    val focusManager = LocalFocusManager.current
    val query = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // Seeded with the category list only on first composition. Later updates come from the effect
    // below, which also runs whenever categoryProducts changes.
    val displayedProducts = remember { mutableStateOf(categoryProducts) }
    
    val focusRequester = remember { FocusRequester() }
    
    // Perform search when query changes or when categoryProducts change (when data first loads)
    LaunchedEffect(query.value, categoryProducts) {
        // A new query or category list restarts this effect and cancels the pending delay. Typing
        // "r", "ro" and "ros" within 300 ms therefore filters only once, for "ros". The spinner
        // stays visible during the wait.
        isLoading.value = true
        delay(300)
        
        // A blank query, including one made only of spaces, shows the whole category list.
        // Otherwise, a product matches if its name or description contains the query, ignoring
        // case. Products where both fields are null never match.
        displayedProducts.value = if (query.value.isBlank()) {
            // Tampilkan semua produk dari kategori yang sudah di-filter
            categoryProducts
        } else {
            // Filter produk berdasarkan query pencarian (dari categoryProducts yang sudah di-filter)
            categoryProducts.filter { product ->
                product.name?.contains(query.value, ignoreCase = true) == true ||
                product.description?.contains(query.value, ignoreCase = true) == true
            }
        }
        
        isLoading.value = false
    }
    
    FleuraSurface(
        modifier = modifier.fillMaxSize()
    ) {
        // Add click outside to clear focus
        val interactionSource = remember { MutableInteractionSource() }
        
        // The null indication and the dedicated interaction source make this full-screen tap
        // target clear focus without showing a ripple. Taps on child controls still go to those
        // controls.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Clear focus when clicking outside
                    focusManager.clearFocus()
                }
                .background(Color.White),
            contentAlignment = Alignment.Center
        ){
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Focus is cleared after the navigation callback, so the keyboard is also
                // dismissed when leaving the screen.
                CustomTopAppBar(title = title, showBackButton = true, onBackClick = {
                    onBackClick()
                    focusManager.clearFocus()
                })

                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Search bar
                    SearchBar(
                        modifier = Modifier,
                        query = query.value,
                        onQueryChange = { query.value = it },
                        onSearch = {
                            // Search is automatically triggered via LaunchedEffect when query.value changes
                        },
                        focusRequester = focusRequester
                    )
                }

                // The list or empty message appears only when neither the remote load nor the
                // local debounce is pending. Either flag alone shows the spinner.
                if (!showCircularProgress && !isLoading.value) {
                    if (displayedProducts.value.isEmpty()) {
                        // This message also covers a query with no matches and a failed load, not
                        // just an empty category.
                        EmptyProduct(
                            modifier = Modifier,
                            title = "No product found",
                            message = "There are no products available in this category yet"
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .padding(
                                    start = 20.dp,
                                    top = 10.dp,
                                    end = 20.dp,
                                    bottom = 20.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(14.dp)
                        ) {
                            // Each row receives the whole displayed list, its index and the state
                            // holder, not the single item passed by itemsIndexed.
                            itemsIndexed(displayedProducts.value) { index, _ ->
                                CategoryDetailItem(
                                    storeProducts = displayedProducts.value,
                                    itemIndex = index,
                                    onFlowerClick = onFlowerClick,
                                    homeViewModel = homeViewModel,
                                    displayedProducts = displayedProducts
                                )
                            }
                        }
                    }
                } else {
                    // The background tells the two waits apart: it is white during the search
                    // debounce and base20 during a remote load that is not debouncing.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                if (isLoading.value) Color.White else base20
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = primaryLight)
                    }
                }
            }
        }
    }
}

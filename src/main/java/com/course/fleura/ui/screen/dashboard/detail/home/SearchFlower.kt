/*
 * Builds a product search screen. The public overload reads the view model's product list result
 * and turns it into two values: a spinner flag that is true only while the result is Loading, and
 * a product list that holds data only on Success. It passes both to the private overload. That
 * overload owns the query text, a delayed case-insensitive name filter, keyboard focus, and the
 * choice between a spinner, an empty message or the list. Data moves one way: view model result,
 * then flag and list, then filtered list, then rows.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.data.model.remote.StoreProduct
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
fun SearchFlower(
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel,
    onFlowerClick: (String, String) -> Unit,
    onBackClick: () -> Unit
){
    // Collection follows the lifecycle, so updates arrive only while the screen is at least
    // started.
    val storeProductState = homeViewModel.productListState.collectAsStateWithLifecycle()
    // Starts false, so the first frame shows no spinner from this flag even if the result is
    // already Loading, until the effect below runs.
    var showCircularProgress by remember { mutableStateOf(false) }
    val response = storeProductState.value
    // Keyed on the result object, so it runs again for each new result; Error turns the spinner
    // off and leaves an empty list, which later shows the empty message.
    LaunchedEffect(response){

        when(storeProductState.value) {
            is ResultResponse.Loading -> showCircularProgress = true
            is ResultResponse.Error -> showCircularProgress = false
            is ResultResponse.Success -> {
                showCircularProgress = false
            }
        }
    }
    // Loading and Error both give an empty list, so a reload empties the filtered list once the
    // filter delay ends.
    val productData = when (response) {
        is ResultResponse.Success -> response.data.data
        else -> emptyList()
    }

    SearchFlower(
        modifier = modifier,
        showCircularProgress = showCircularProgress,
        productData = productData,
        homeViewModel= homeViewModel ,
        onFlowerClick=onFlowerClick,
        onBackClick=onBackClick
    )
}
@Composable
private fun SearchFlower(
    modifier: Modifier = Modifier,
    showCircularProgress: Boolean,
    productData: List<StoreProduct>,
    homeViewModel: HomeViewModel,
    onFlowerClick: (String, String) -> Unit,
    onBackClick: () -> Unit
){
    val focusManager = LocalFocusManager.current
    var searchProduct by remember { mutableStateOf("") }
    var isLoading by remember { mutableStateOf(false) }
    // The initial value counts only on first composition; later product lists reach this state
    // through the filtering effect, not here.
    var filteredProducts by remember { mutableStateOf<List<StoreProduct>>(productData) }

    val focusRequester = remember {
        FocusRequester()
    }
    // Keyed on Unit, so it runs once each time the screen enters composition and focuses the
    // search bar that receives this requester.
    LaunchedEffect(
        Unit
    ) {
        focusRequester.requestFocus()
    }

    // A new query or product list cancels the running effect and starts a fresh one, which
    // debounces the input. Typing "ros" quickly restarts it three times, and only the last run
    // filters, 1.5 s after the final key. isLoading turns on at once, so the spinner also covers
    // the first entry.
    LaunchedEffect(searchProduct, productData) {
        isLoading = true
        delay(1500)
        // A blank query, meaning empty or only spaces, shows every product. Otherwise the match is
        // a case-insensitive substring, so "ROS" matches "Rose Bouquet". Products with a null name
        // drop out because null == true is false.
        filteredProducts = if (searchProduct.isBlank()) {
            productData
        } else {
            productData.filter {
                it.name?.contains(
                    searchProduct, ignoreCase = true
                ) == true
            }
        }
        isLoading = false
    }
    FleuraSurface(
        modifier = modifier.fillMaxSize()
    ) {
        // An invisible tap target over the whole screen that clears focus and hides the keyboard
        // when the user taps outside the search bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { focusManager.clearFocus() }
                )
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(color = Color.White),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                CustomTopAppBar(
                    title = "Search Product",
                    showBackButton = true,
                    onBackClick = {
                        onBackClick()
                        focusManager.clearFocus()
                    }
                )

                Column(
                    modifier = Modifier
                        .background(color = Color.White)
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    SearchBar(
                        query = searchProduct,
                        onQueryChange = { searchProduct = it },
                        onSearch = {},
                        focusRequester = focusRequester
                    )
                }
                // Either flag shows the spinner. The background is white during the local filter
                // delay and base20 only when the view model is loading and no filter is pending.
                if (showCircularProgress || isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = if (isLoading) Color.White else base20),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = primaryLight)
                    }
                } else {
                    // Shown both when nothing matches and when the product list itself is empty
                    // after an error.
                    if (filteredProducts.isEmpty()) {
                        EmptyProduct(title = "No product found", message = "Try another keyword")
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = Color.White)
                                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp)
                        ) {
                            // Each row gets the whole filtered list and the view model as well as
                            // its own product.
                            itemsIndexed(filteredProducts) { _, product ->
                                SearchFlowerItem(
                                    productData = product,
                                    onFlowerClick = onFlowerClick,
                                    homeViewModel = homeViewModel,
                                    searchedProduct = filteredProducts
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

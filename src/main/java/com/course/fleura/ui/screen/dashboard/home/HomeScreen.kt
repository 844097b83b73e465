/*
 * Builds the home tab from HomeViewModel's product list. It asks for a load when shown, derives
 * the category chips from the loaded products, and shows a spinner or the server's error while the
 * list is not ready. The search bar is only an entry point that calls onSearchClick, and each chip
 * passes its own label to onCategoryClick. The remaining list items are fixed content read from
 * ComposableSingletonsHomeKt.
 */
package com.course.fleura.ui.screen.dashboard.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.serverMessage
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.components.SearchBar
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.categ
import com.course.fleura.ui.theme.primaryLight

/**
 * The home tab: search entry, offers and the categories of the server's products ("All" first).
 */
@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel,
    onSearchClick: () -> Unit,
    onCategoryClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the load runs each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        homeViewModel.loadInitialData()
    }
    val productListState by homeViewModel.productListState.collectAsStateWithLifecycle()
    // "All" comes first, followed by each non-null category name once, in first-seen order.
    // Products in Roses, none, Tulips and Roses give All, Roses, Tulips. Before a Success, only
    // All shows.
    val categories = listOf("All") +
        (productListState as? ResultResponse.Success)?.data?.data.orEmpty()
            .mapNotNull { it.category?.name }.distinct()
    val singletons = ComposableSingletonsHomeKt

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            CustomTopAppBar(
                title = "Fleura",
                navigationIcon = singletons.emptyNavigationIcon,
                action = singletons.notificationIcon
            )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item(content = singletons.topSpacer)
                item {
                    // Disabled so it takes no typing, with a fixed query and an empty
                    // onQueryChange. Both the clickable modifier and onSearch call onSearchClick.
                    SearchBar(
                        query = "",
                        onQueryChange = {},
                        onSearch = onSearchClick,
                        modifier = Modifier.clickable(onClick = onSearchClick),
                        enabled = false
                    )
                }
                item(content = singletons.searchBarSpacer)
                item(content = singletons.offersTitle)
                item(content = singletons.offersTitleSpacer)
                item(content = singletons.offersCorousel)
                item(content = singletons.offersSpacer)
                item { SectionText(text = "Categories") }
                item(content = singletons.categoriesTitleSpacer)
                item {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // clip comes before background so the fill is a rounded pill, and
                        // clickable comes before padding so the whole pill is tappable.
                        // onCategoryClick receives the chip text, "All" included.
                        items(categories) { category ->
                            Text(
                                text = category,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(20.dp))
                                    .background(categ)
                                    .clickable { onCategoryClick(category) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                color = Color.Black,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                item(content = singletons.categoriesSpacer)
                item {
                    // Only Loading and Error draw anything here; None and Success leave this item
                    // empty.
                    when (val state = productListState) {
                        is ResultResponse.Loading -> CircularProgressIndicator(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            color = primaryLight
                        )
                        is ResultResponse.Error -> SectionText(
                            text = serverMessage(state.error),
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                item(content = singletons.bottomSpacer)
            }
        }
    }
}

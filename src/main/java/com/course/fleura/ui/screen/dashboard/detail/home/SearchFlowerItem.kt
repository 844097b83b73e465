/*
 * Draws one product as a tappable rounded row: a fixed picture, then the name, category, price and
 * store in the remaining width. The name and store are cut to one line with an ellipsis.
 * CategoryDetailItem picks a product from a list by index and hands it to SearchFlowerItem,
 * together with the current value of a shared displayed-products state.
 */
package com.course.fleura.ui.screen.dashboard.detail.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.R
import com.course.fleura.data.model.remote.StoreProduct
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import com.course.fleura.ui.theme.base100
import com.course.fleura.ui.theme.base40
import com.course.fleura.ui.theme.primaryLight

/**
 * One product row. A tap calls onFlowerClick(storeId, productId). homeViewModel and
 * searchedProduct are not used for drawing.
 */
@Composable
fun SearchFlowerItem(
    productData: StoreProduct,
    onFlowerClick: (String, String) -> Unit,
    homeViewModel: HomeViewModel,
    searchedProduct: List<StoreProduct>,
    modifier: Modifier = Modifier,
) {
    // One shape serves both clip and border, so the white fill and the 1dp outline share the same
    // 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // clickable comes before padding, so the 10dp inset is part of the tap area. A tap reports the
    // product's store id, then its product id.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White)
            .border(width = 1.dp, color = base40, shape = shape)
            .clickable { onFlowerClick(productData.store.id, productData.id) }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every product shows the same bundled drawable; no per-product image is loaded.
        Image(
            painter = painterResource(R.drawable.flower_1),
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column whatever is left after the 70dp image and the 12dp
        // spacer, so long names ellipsize instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = productData.name.orEmpty(),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A product without a category still gets this text, only empty.
            Text(
                text = productData.category?.name.orEmpty(),
                color = base100,
                fontSize = 12.sp,
            )
            // The price is inserted as-is after "Rp ", with no number formatting.
            Text(
                text = "Rp ${productData.price}",
                color = primaryLight,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = productData.store.name,
                color = base100,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The row for storeProducts[itemIndex], drawn with SearchFlowerItem.
 */
@Composable
fun CategoryDetailItem(
    storeProducts: List<StoreProduct>,
    itemIndex: Int,
    onFlowerClick: (String, String) -> Unit,
    homeViewModel: HomeViewModel,
    displayedProducts: MutableState<List<StoreProduct>>,
    modifier: Modifier = Modifier,
) {
    // storeProducts[itemIndex] throws when the index is outside the list, so the index must come
    // from this same list. Reading displayedProducts.value here makes the item recompose when that
    // state changes.
    SearchFlowerItem(
        productData = storeProducts[itemIndex],
        onFlowerClick = onFlowerClick,
        homeViewModel = homeViewModel,
        searchedProduct = displayedProducts.value,
        modifier = modifier,
    )
}

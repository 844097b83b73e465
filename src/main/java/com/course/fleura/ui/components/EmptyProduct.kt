/*
 * Thin wrapper: its message becomes EmptyCart's subtitle, and the image is always
 * R.drawable.empty_product.
 */
package com.course.fleura.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.course.fleura.R

/**
 * The empty view of a product list: EmptyCart's layout with the empty-product image.
 */
@Composable
fun EmptyProduct(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    // painterResource loads the drawable during composition, so callers pass only text.
    EmptyCart(
        title = title,
        subTitle = message,
        image = painterResource(R.drawable.empty_product),
        modifier = modifier,
    )
}

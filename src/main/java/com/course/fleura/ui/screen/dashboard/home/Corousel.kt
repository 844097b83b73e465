/*
 * Shows a list of drawable resource ids as a horizontally scrolling row of rounded banners, each a
 * fixed 300 by 150dp.
 */
package com.course.fleura.ui.screen.dashboard.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Horizontal strip of offer banners; corousels holds drawable resource ids.
 */
@Composable
fun Corousel(
    corousels: List<Int>,
    modifier: Modifier = Modifier,
) {
    // contentPadding insets the first and last banner by 20dp while still letting the row scroll
    // edge to edge. spacedBy adds 12dp only between banners.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each entry must be a drawable resource id, because painterResource loads it directly.
        // Crop fills the fixed size whatever the image's proportions.
        items(corousels) { imageId ->
            Image(
                painter = painterResource(id = imageId),
                contentDescription = "Offer",
                modifier = Modifier
                    .size(width = 300.dp, height = 150.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

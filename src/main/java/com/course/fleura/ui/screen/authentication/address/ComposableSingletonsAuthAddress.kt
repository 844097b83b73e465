/*
 * Holds two composable lambdas that draw prompt text as items of a lazy list. Because they are
 * stored in an object, each lambda is created once and the same instance is reused on every use.
 */
package com.course.fleura.ui.screen.authentication.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsAuthAddress {
  /**
   * This padded Text has no width modifier, so it is only as wide as its content, and start
   * alignment shows only when the text wraps.
   */
  internal val contactPrompt: @Composable LazyItemScope.() -> Unit = {
    Text("Please enter name & phone in this address where we can deliver your order:",
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp), color = Color.Black,
        fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
  }

  /**
   * Padding is applied before fillMaxWidth, so the text spans the item width less 20dp on each
   * side.
   */
  internal val addressPrompt: @Composable LazyItemScope.() -> Unit = {
    Text("Please enter your address:",
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp).fillMaxWidth(),
        color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign =
        TextAlign.Start)
  }
}

/*
 * Draws the cart, one card per store. CartItem shows the store name, one row per product with a
 * quantity stepper, the store total and a Checkout button. ClearCartAction adds a "clear cart"
 * button guarded by a confirmation dialog. The stepper calls CartViewModel.updateQuantity and
 * always shows the quantity held in cartItem, so the number on screen only changes when a new
 * DataCartItem arrives. ClearCartAction keeps one local flag for its dialog.
 */
package com.course.fleura.ui.screen.dashboard.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.course.fleura.R
import com.course.fleura.data.model.remote.DataCartItem
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomPopUpDialog
import com.course.fleura.ui.theme.primaryLight

/**
 * One store's part of the cart. The stepper sends the new quantity to the server; 0 removes the
 * product. Checkout calls onOrderDetail(storeId, checkoutId).
 */
@Composable
fun CartItem(
    cartItem: DataCartItem,
    cartViewModel: CartViewModel,
    onOrderDetail: (shopId: String, checkoutId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before background, so the white fill gets the 12dp rounded corners. The outer
    // padding leaves a margin around the card, and the inner padding insets the content by 12dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(12.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.shop),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // maxLines 1 with an ellipsis cuts long store names to one line.
            Text(
                text = cartItem.store.name,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // forEach, not a lazy list, so every product of the store is composed at once inside this
        // card.
        cartItem.items.forEach { cartProduct ->
            val product = cartProduct.product
            val quantity = cartProduct.quantity
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every product row shows the same local drawable. No product data is used for the
                // image.
                Image(
                    painter = painterResource(R.drawable.flower_1),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the name and price the width left after the 56dp image and the
                // stepper.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = product.name,
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The price is printed as it is after "Rp ", with no grouping, so 150000 shows
                    // as "Rp 150000".
                    Text(
                        text = "Rp ${product.price}",
                        color = primaryLight,
                        fontSize = 14.sp,
                    )
                }
                // Sends the current quantity minus one. At quantity 1, a tap sends 0.
                IconButton(
                    onClick = { cartViewModel.updateQuantity(product.id, quantity - 1) },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.minus),
                        contentDescription = "Decrease ${product.name}",
                        tint = Color.Unspecified,
                    )
                }
                // The number comes from cartItem, not from local state, so a tap only changes it
                // once the model supplies new data.
                Text(
                    text = quantity.toString(),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Sends the current quantity plus one, so quantity 3 sends 4. No upper limit is
                // applied here.
                IconButton(
                    onClick = { cartViewModel.updateQuantity(product.id, quantity + 1) },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.add),
                        contentDescription = "Increase ${product.name}",
                        tint = Color.Unspecified,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Total",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // Shows cartItem.total as given. It is not computed from the product rows.
            Text(
                text = "Rp ${cartItem.total}",
                color = primaryLight,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Passes the store id and the cart entry's own id, in that order, to onOrderDetail.
        CustomButton(
            text = "Checkout",
            onClick = { onOrderDetail(cartItem.store.id, cartItem.id) },
        )
    }
}

/**
 * "Clear cart" text button. It only opens a confirmation sheet; onClearCart runs from the sheet's
 * Clear button.
 */
@Composable
fun ClearCartAction(
    onClearCart: () -> Unit,
    isClearing: Boolean,
) {
    // remember keeps the flag across recompositions. It starts false, so the dialog is closed the
    // first time this is shown.
    val showConfirmDialog = remember { mutableStateOf(false) }
    // One lambda is used for outside dismissal, for Cancel, and for closing after Clear.
    val close = { showConfirmDialog.value = false }

    // The button is disabled while isClearing is true, so the dialog cannot be reopened during a
    // clear.
    TextButton(
        onClick = { showConfirmDialog.value = true },
        enabled = !isClearing,
        colors = ButtonDefaults.textButtonColors(contentColor = primaryLight),
    ) {
        Text(
            text = "Clear cart",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    if (showConfirmDialog.value) {
        // usePlatformDefaultWidth = false lets the sheet span the full width.
        // decorFitsSystemWindows = false lets its content reach behind the system bars.
        Dialog(
            onDismissRequest = close,
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            ),
        ) {
            // The outer Dialog and the sheet both dismiss through close, so every way out resets
            // the same flag.
            CustomPopUpDialog(
                onDismissRequest = close,
                title = "Clear all items from your cart?",
                showDragHandle = true,
                showCenteredHeader = true,
                actions = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Cancel only closes the dialog; onClearCart is not called.
                        OutlinedButton(
                            onClick = close,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(28.dp),
                            border = BorderStroke(width = 1.dp, color = primaryLight),
                        ) {
                            Text(
                                text = "Cancel",
                                color = primaryLight,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        // onClearCart is called first and the dialog closes in the same click.
                        // Clear is the only place in the dialog that calls onClearCart.
                        Button(
                            onClick = {
                                onClearCart()
                                close()
                            },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(28.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = primaryLight),
                        ) {
                            Text(
                                text = "Clear",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                },
            )
        }
    }
}

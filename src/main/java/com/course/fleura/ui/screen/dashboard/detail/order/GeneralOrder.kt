/*
 * Checkout screen for one store's part of the cart, picked out by checkoutId among the cart
 * entries already loaded in CartViewModel. It shows the address chosen earlier, one priced row per
 * item, the note field and the server's total. Order passes checkoutId to createOrder, which
 * builds the request from the view model's selections. The screen watches orderState: a Success
 * moves on with the new order id, and an Error is toasted and then cleared.
 */
package com.course.fleura.ui.screen.dashboard.detail.order

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.serverMessage
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTextInput
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base20
import com.course.fleura.ui.theme.primaryLight

/**
 * Checkout of one store's part of the cart: the selected address, the items, a note and Order.
 */
@Composable
fun GeneralOrder(
    checkoutId: String,
    cartViewModel: CartViewModel,
    onOrderCreated: (orderId: String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val cartListState by cartViewModel.cartListState.collectAsStateWithLifecycle()
    val orderState by cartViewModel.orderState.collectAsStateWithLifecycle()
    val isLoading = orderState is ResultResponse.Loading
    // Null while the cart is not a Success or no entry has this id. The list then shows no items
    // and a total of 0, and the button stays disabled.
    val cartItem = (cartListState as? ResultResponse.Success)?.data?.data
        ?.find { it.id == checkoutId }
    // Read from a plain property at composition, so an address change elsewhere appears only when
    // this screen recomposes for another reason.
    val address = cartViewModel.selectedCartAddress

    // Keyed on orderState, so it reruns for each new state. Loading and None fall through the when
    // and do nothing.
    LaunchedEffect(orderState) {
        // Success is not reset here, which leaves the order in orderState for the payment screen
        // to read its total.
        when (val state = orderState) {
            is ResultResponse.Success -> onOrderCreated(state.data.data.id)
            is ResultResponse.Error -> {
                Toast.makeText(context, serverMessage(state.error), Toast.LENGTH_SHORT).show()
                // Clearing the error means that coming back to this screen does not toast the same
                // failure again.
                cartViewModel.setOrderState(ResultResponse.None)
            }
        }
    }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().background(base20)) {
            CustomTopAppBar(title = "Checkout", showBackButton = true, onBackClick = onBackClick)
            LazyColumn(modifier = Modifier.weight(1f)) {
                item(content = ComposableSingletonsGeneralOrderKt.addressItem)
                item {
                    Text(
                        text = if (address == null) "No address yet" else with(address) {
                            "$name ($phone)\n$street, $subDistrict, $city, $province $postalCode\n$additionalDetail"
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 20.dp, vertical = 10.dp),
                        color = Color.Black
                    )
                }
                item {
                    Text(
                        text = cartItem?.store?.name.orEmpty(),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // A row's amount is the price truncated to Int times the quantity: 2 of a 15000
                // product shows "2 x name" and Rp 30000. The Total row uses the server's total,
                // not a sum of these rows.
                items(cartItem?.items.orEmpty()) { cartProduct ->
                    PriceRow(
                        label = "${cartProduct.quantity} x ${cartProduct.product.name}",
                        amount = cartProduct.product.price.toInt() * cartProduct.quantity
                    )
                }
                item {
                    // Bound to orderNoteValue, which is Compose state, so each keystroke
                    // recomposes the field. The note is taken into the order request when Order is
                    // pressed.
                    CustomTextInput(
                        value = cartViewModel.orderNoteValue,
                        placeholder = "Note for the store",
                        onChange = cartViewModel::setOrderNote,
                        modifier = Modifier.padding(top = 10.dp)
                    )
                }
                item { PriceRow(label = "Total", amount = cartItem?.total ?: 0, bold = true) }
            }
            // Enabled only with a loaded cart entry and no order in flight. Even then, createOrder
            // sends nothing if no date or time was picked.
            CustomButton(
                text = "Order",
                onClick = { cartViewModel.createOrder(checkoutId) },
                modifier = Modifier.padding(20.dp),
                enabled = cartItem != null && !isLoading,
                isLoading = isLoading
            )
        }
    }
}

/**
 * One white label-and-amount row; the amount is "Rp " plus the plain integer, and bold applies to
 * both texts.
 */
@Composable
private fun PriceRow(label: String, amount: Int, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = Color.Black, fontWeight = weight)
        Text(text = "Rp $amount", color = primaryLight, fontWeight = weight)
    }
}

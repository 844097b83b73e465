package com.course.fleura.ui.screen.dashboard.cart

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.R
import com.course.fleura.data.model.remote.CartListResponse
import com.course.fleura.data.model.remote.DataCartItem
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.components.EmptyCart
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.dashboard.profile.ProfileViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base20
import com.course.fleura.ui.theme.primaryLight
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import network.chaintech.kmp_date_time_picker.utils.now

/**
 * Cart screen composable that collects the cart state, shows toasts for
 * clear and modification results, and renders the cart content.
 *
 * @param onSnackClick Callback for snack item navigation
 * @param onOrderDetail Callback for order detail navigation
 * @param cartViewModel ViewModel managing cart state and operations
 * @param profileViewModel ViewModel providing the selected address and address list
 * @param modifier Modifier for layout adjustments
 */
@Composable
fun Cart(
    onSnackClick: (shopId: Long, snackId: String) -> Unit,
    onOrderDetail: (shopId: String, checkoutId: String) -> Unit,
    cartViewModel: CartViewModel,
    profileViewModel: ProfileViewModel,
    modifier: Modifier,
) {
    // Each collector starts at None until its flow emits. The None start value is what keeps the
    // spinner up before the first cart load.
    val listCartData by cartViewModel.cartListState.collectAsStateWithLifecycle(ResultResponse.None)
    val clearCartState by cartViewModel.clearCartState.collectAsStateWithLifecycle(ResultResponse.None)
    val cartModificationState by cartViewModel.cartModificationState.collectAsStateWithLifecycle(ResultResponse.None)


    // Keyed on Unit, this runs once each time the screen enters composition. Every visit therefore
    // discards the previous payment, delivery, date, time, note and order state.
    LaunchedEffect(Unit) {
        // A null profile address leaves the cart's current selection untouched instead of clearing
        // it.
        val selectedCartAddress = profileViewModel.selectedCartAddress
        if (selectedCartAddress != null) {
            cartViewModel.setSelectedCartAddress(selectedCartAddress)
        }
        cartViewModel.setAddressList(profileViewModel.addressList)
        // The address selection and list are handed over before loading, so loadInitialData can
        // read them.
        cartViewModel.loadInitialData()
        // Reset checkout selections to their defaults
        cartViewModel.setSelectedPaymentMethod("qris")
        cartViewModel.setSelectedDeliveryMethod("pickup")
        cartViewModel.setSelectedDate(LocalDate.now())
        cartViewModel.setSelectedTime(LocalTime.now())
        cartViewModel.setOrderNote("")
        cartViewModel.setOrderState(ResultResponse.None)
    }

    val context = LocalContext.current
    // The effect restarts whenever clearCartState changes. Resetting after the toast lets the next
    // clear result change the key again and be shown, even if it equals the previous one.
    LaunchedEffect(clearCartState) {
        when (clearCartState) {
            is ResultResponse.Success -> {
                Toast.makeText(context, "Cart cleared successfully", Toast.LENGTH_SHORT).show()
                cartViewModel.resetClearCartState()
            }
            is ResultResponse.Error -> {
                // The smart cast is not available on a delegated property, so the state is cast
                // explicitly to read its message.
                Toast.makeText(context, (clearCartState as ResultResponse.Error).error, Toast.LENGTH_SHORT).show()
                cartViewModel.resetClearCartState()
            }
            else -> {}
        }
    }

    // Only errors are surfaced and reset here. A successful modification leaves the state as it is
    // and shows no toast.
    LaunchedEffect(cartModificationState) {
        if (cartModificationState is ResultResponse.Error) {
            Toast.makeText(context, (cartModificationState as ResultResponse.Error).error, Toast.LENGTH_SHORT).show()
            cartViewModel.resetCartModificationState()
        }
    }

    // Any state other than Success yields an empty list, so a failed cart load ends in the
    // empty-cart view rather than an error message.
    val cartData = if (listCartData is ResultResponse.Success) {
        (listCartData as ResultResponse.Success<CartListResponse>).data.data
    } else {
        emptyList()
    }

    // None counts as loading, so the spinner shows from first composition until the first cart
    // result arrives. A list Error is not included here, which lets it fall through to the
    // empty-cart branch.
    val showCircularProgress = listCartData is ResultResponse.Loading ||
        listCartData is ResultResponse.None ||
        clearCartState is ResultResponse.Loading

    Cart(
        modifier = modifier,
        onSnackClick = onSnackClick,
        onOrderDetail = onOrderDetail,
        cartData = cartData,
        cartViewModel = cartViewModel,
        showCircularProgress = showCircularProgress,
        onClearCart = { cartViewModel.clearCart() },
        isClearing = clearCartState is ResultResponse.Loading
    )
}

/**
 * Internal Cart composable handling UI rendering and layout.
 *
 * Layout structure:
 * - Top app bar with the cart title
 * - Central circular progress indicator while loading
 * - Empty state or cart items list
 *
 * @param modifier Modifier for layout adjustments
 * @param onSnackClick Navigation callback for snack details
 * @param onOrderDetail Navigation callback for order details
 * @param cartData List of cart items to display
 * @param cartViewModel ViewModel for cart operations
 * @param showCircularProgress Flag controlling progress indicator visibility
 * @param onClearCart Callback that clears the cart
 * @param isClearing Whether the cart is being cleared
 */
@Composable
private fun Cart(
    modifier: Modifier = Modifier,
    onSnackClick: (shopId: Long, snackId: String) -> Unit,
    onOrderDetail: (shopId: String, checkoutId: String) -> Unit,
    cartData: List<DataCartItem>,
    cartViewModel: CartViewModel,
    showCircularProgress: Boolean,
    onClearCart: () -> Unit,
    isClearing: Boolean,
) {
    FleuraSurface(modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(base20),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                CustomTopAppBar(
                    title = "Your Cart",
                    showBackButton = false,
                    action = { if (cartData.isNotEmpty()) ClearCartAction(onClearCart, isClearing) }
                )

                // Progress is checked before emptiness because cartData is also empty while
                // loading, so reversing the order would flash the empty-cart view before the list
                // arrives.
                when {
                    showCircularProgress -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = primaryLight
                            )
                        }
                    }

                    cartData.isEmpty() -> {
                        EmptyCart(
                            title = "You have not added anything",
                            subTitle = "Explore the menu and add to your cart",
                            image = painterResource(id = R.drawable.cart_empty),
                        )
                    }

                    else -> {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            // Each row gets the shared view model and the order-detail callback,
                            // so its actions go through the same cart state.
                            items(cartData) { cartItem ->
                                CartItem(
                                    cartItem,
                                    cartViewModel,
                                    onOrderDetail
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

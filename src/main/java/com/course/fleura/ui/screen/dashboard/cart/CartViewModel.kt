/*
 * Keeps the cart screens' state. Loading the cart, changing quantities and clearing it all go
 * through ShopRepository and publish ResultResponse values to StateFlows. Every successful cart
 * response also replaces cartListState, so the cached cart follows the server. Checkout choices
 * sit in plain properties that the screens set, and orderRequest combines them with the cached
 * cart to build what createOrder sends. Once an order exists, socket messages feed paymentStatus,
 * and resetOrderState clears both the order and that status.
 */
package com.course.fleura.ui.screen.dashboard.cart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.model.remote.CartListResponse
import com.course.fleura.data.model.remote.CartOrderItems
import com.course.fleura.data.model.remote.CartOrderRequest
import com.course.fleura.data.model.remote.CartOrderResponse
import com.course.fleura.data.remote.PaymentSocket
import com.course.fleura.data.repository.ShopRepository
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/**
 * The server's cart, the checkout selections and the order made from them, and the payment
 * socket that reports when the order is paid.
 */
class CartViewModel(
    private val shopRepository: ShopRepository,
    private val paymentSocket: PaymentSocket
) : ViewModel() {
    /**
     * The last cart read from the server. Edits and clears overwrite it only with Success results,
     * so a failed edit leaves the previous cart on screen.
     */
    private val _cartListState = MutableStateFlow<ResultResponse<CartListResponse>>(ResultResponse.None)
    val cartListState: StateFlow<ResultResponse<CartListResponse>> = _cartListState

    private val _clearCartState = MutableStateFlow<ResultResponse<CartListResponse>>(ResultResponse.None)
    val clearCartState: StateFlow<ResultResponse<CartListResponse>> = _clearCartState

    /**
     * The outcome of the latest add or quantity change, kept apart from cartListState so the cart
     * list never drops to Loading during an edit.
     */
    private val _cartModificationState =
        MutableStateFlow<ResultResponse<CartListResponse>>(ResultResponse.None)
    val cartModificationState: StateFlow<ResultResponse<CartListResponse>> = _cartModificationState

    private val _orderState = MutableStateFlow<ResultResponse<CartOrderResponse>>(ResultResponse.None)
    val orderState: StateFlow<ResultResponse<CartOrderResponse>> = _orderState

    /** The last status the payment socket reported, null while none has arrived. */
    private val _paymentStatus = MutableStateFlow<String?>(null)
    val paymentStatus: StateFlow<String?> = _paymentStatus

    /**
     * These are plain properties, not Compose state, so changing them does not recompose readers.
     * Readers see the new value at their next composition or when orderRequest runs.
     */
    var selectedCartAddress: Address? = null
        private set
    var addressList: List<Address> = emptyList()
        private set
    var selectedPaymentMethod = ""
        private set
    var selectedDeliveryMethod = ""
        private set
    var selectedDate: LocalDate? = null
        private set
    var selectedTime: LocalTime? = null
        private set
    /**
     * This one is Compose state, unlike the selections above, because the note field reads it
     * while typing and must recompose on every change.
     */
    var orderNoteValue by mutableStateOf("")
        private set

    fun setSelectedCartAddress(address: Address) { selectedCartAddress = address }
    fun setAddressList(addresses: List<Address>) { addressList = addresses }
    fun setSelectedPaymentMethod(method: String) { selectedPaymentMethod = method }
    fun setSelectedDeliveryMethod(method: String) { selectedDeliveryMethod = method }
    fun setSelectedDate(date: LocalDate) { selectedDate = date }
    fun setSelectedTime(time: LocalTime) { selectedTime = time }
    fun setOrderNote(note: String) { orderNoteValue = note }
    fun setOrderState(state: ResultResponse<CartOrderResponse>) { _orderState.value = state }

    fun loadInitialData() = launchRequest(_cartListState) { shopRepository.getCart() }

    /** Sets the product's quantity on the server; 0 takes it out of the cart. */
    fun updateQuantity(productId: String, quantity: Int) {
        viewModelScope.launch { setQuantity(productId, quantity) }
    }

    /** Puts one more of the product in the server's cart. */
    fun addToCart(productId: String) {
        viewModelScope.launch {
            _cartModificationState.value = ResultResponse.Loading
            // Reads the cart fresh from the server rather than trusting cartListState, because
            // setQuantity sends an absolute quantity built on this number.
            val cart = shopRepository.getCart()
            // A non-Success read becomes the edit's outcome and no quantity is sent.
            if (cart !is ResultResponse.Success) {
                _cartModificationState.value = cart
                return@launch
            }
            _cartListState.value = cart
            // Searches the items of every store's part of the cart, and the first match wins. With
            // 2 already in the cart the product goes to 3; if it is absent, it goes from 0 to 1.
            val current = cart.data.data.flatMap { it.items }
                .find { it.product.id == productId }?.quantity ?: 0
            setQuantity(productId, current + 1)
        }
    }

    /**
     * Shared by updateQuantity and addToCart. It sends the absolute quantity and always publishes
     * the result to cartModificationState, but only a Success replaces the cached cart.
     */
    private suspend fun setQuantity(productId: String, quantity: Int) {
        _cartModificationState.value = ResultResponse.Loading
        val result = shopRepository.setQuantity(productId, quantity)
        if (result is ResultResponse.Success) _cartListState.value = result
        _cartModificationState.value = result
    }

    /**
     * A StateFlow drops a value equal to its current one, so going back to None lets an identical
     * later result still reach collectors.
     */
    fun resetCartModificationState() {
        _cartModificationState.value = ResultResponse.None
    }

    /**
     * A successful clear also replaces the cached cart, so cart screens update without a reload.
     */
    fun clearCart() = launchRequest(_clearCartState) {
        shopRepository.clearCart().also { if (it is ResultResponse.Success) _cartListState.value = it }
    }

    fun resetClearCartState() {
        _clearCartState.value = ResultResponse.None
    }

    /**
     * The order for one store's part of the cart, from the current selections; taken_date joins
     * the selected date and time to the minute. Null when that part is not in the loaded cart.
     */
    fun orderRequest(checkoutId: String): CartOrderRequest? {
        val cartItem = (cartListState.value as? ResultResponse.Success)?.data?.data.orEmpty()
            .find { it.id == checkoutId } ?: return null
        // The result is also null until both a date and a time are picked, and createOrder then
        // sends nothing.
        val date = selectedDate ?: return null
        val time = selectedTime ?: return null
        return CartOrderRequest(
            note = orderNoteValue,
            takenDate = LocalDateTime(date, LocalTime(time.hour, time.minute)).toString(),
            takenMethod = selectedDeliveryMethod,
            items = cartItem.items.map { CartOrderItems(it.quantity, it.product.id) },
            paymentMethod = selectedPaymentMethod,
            addressId = selectedCartAddress?.id.orEmpty()
        )
    }

    fun createOrder(checkoutId: String) {
        // Returns without touching orderState, so the screen sees neither Loading nor Error when
        // no request can be built.
        val request = orderRequest(checkoutId) ?: return
        launchRequest(_orderState) { shopRepository.createOrder(request) }
    }

    /**
     * Clearing paymentStatus as well keeps a "paid" from a finished order from reaching the next
     * payment screen.
     */
    fun resetOrderState() {
        _orderState.value = ResultResponse.None
        _paymentStatus.value = null
    }

    fun startWebSocketConnection(orderId: String) {
        // Each status the socket reports overwrites the previous one in paymentStatus.
        paymentSocket.connect(orderId) { _paymentStatus.value = it }
    }

    fun stopWebSocketConnection() {
        paymentSocket.close()
    }
}

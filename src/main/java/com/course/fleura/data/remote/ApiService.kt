/*
 * Retrofit description of the shop API: auth, profile, cart and order endpoints. Each is a suspend
 * call that throws on a failed response, and the repositories wrap each one in apiCall.
 */
package com.course.fleura.data.remote

import com.course.fleura.data.model.remote.Address
import com.course.fleura.data.model.remote.BaseResponse
import com.course.fleura.data.model.remote.CartListResponse
import com.course.fleura.data.model.remote.CartOrderRequest
import com.course.fleura.data.model.remote.CartOrderResponse
import com.course.fleura.data.model.remote.Detail
import com.course.fleura.data.model.remote.LoginData
import com.course.fleura.data.model.remote.RegisterResponse
import com.course.fleura.data.model.remote.StoreProductResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The shop API. The session token is added by the client's interceptor, not per call.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * The Gson converter sends these maps as JSON objects, with the keys exactly as UserRepository
     * builds them.
     */
    @POST("auth/register")
    suspend fun register(@Body body: Map<String, String>): RegisterResponse

    @POST("auth/verify-otp")
    suspend fun verifyOtp(@Body body: Map<String, String>): RegisterResponse

    @POST("auth/login")
    suspend fun login(@Body body: Map<String, String>): BaseResponse<LoginData>

    /**
     * UserRepository does not read the data of logout or delete, so it is typed Any?.
     */
    @POST("auth/logout")
    suspend fun logout(): BaseResponse<Any?>

    @DELETE("user")
    suspend fun deleteAccount(): BaseResponse<Any?>

    @GET("user/profile")
    suspend fun getProfile(): BaseResponse<Detail>

    @POST("user/address")
    suspend fun saveAddress(@Body address: Address): BaseResponse<Address>

    @GET("products")
    suspend fun getProducts(): StoreProductResponse

    @GET("cart")
    suspend fun getCart(): CartListResponse

    /**
     * The map mixes a String id with an Int quantity, which is why its values are typed Any; the
     * reply has the same type as getCart.
     */
    @PUT("cart/items")
    suspend fun setCartQuantity(@Body body: Map<String, Any>): CartListResponse

    @DELETE("cart")
    suspend fun clearCart(): CartListResponse

    @POST("orders")
    suspend fun createOrder(@Body request: CartOrderRequest): CartOrderResponse
}

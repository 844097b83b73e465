/*
 * Builds the dashboard view models from one shared Injection, so all tabs use the same
 * repositories and session.
 */
package com.course.fleura.di.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.course.fleura.di.Injection
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import com.course.fleura.ui.screen.dashboard.order.OrderViewModel
import com.course.fleura.ui.screen.dashboard.profile.ProfileViewModel

/**
 * View models of the dashboard tabs and the screens they open.
 */
class DashboardViewModelFactory private constructor(private val injection: Injection) :
    ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds exactly the requested class; matching is
     * by exact class, so a subclass also falls through to the exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        HomeViewModel::class.java -> HomeViewModel(injection.shopRepository)
        // The cart and order screens each get a fresh PaymentSocket on the shared client.
        CartViewModel::class.java ->
            CartViewModel(injection.shopRepository, injection.providePaymentSocket())
        ProfileViewModel::class.java -> ProfileViewModel(injection.userRepository)
        OrderViewModel::class.java -> OrderViewModel(injection.providePaymentSocket())
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T

    companion object {
        /**
         * A new factory is made each time, but it wraps the cached Injection.
         */
        fun getInstance(context: Context) = DashboardViewModelFactory(Injection.get(context))
    }
}

/*
 * Builds the sign-up and sign-in view models over the shared UserRepository, so a login here sets
 * the same session the dashboard uses.
 */
package com.course.fleura.di.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.course.fleura.di.Injection
import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel
import com.course.fleura.ui.screen.authentication.register.RegisterScreenViewModel

/**
 * View models of the sign-up and sign-in screens.
 */
class RegisterViewModelFactory private constructor(private val injection: Injection) :
    ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds exactly the requested class; any other
     * class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        RegisterScreenViewModel::class.java -> RegisterScreenViewModel(injection.userRepository)
        LoginScreenViewModel::class.java -> LoginScreenViewModel(injection.userRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T

    companion object {
        /**
         * It is cheap to call repeatedly: only the factory is new, and the Injection is reused for
         * the same context.
         */
        fun getInstance(context: Context) = RegisterViewModelFactory(Injection.get(context))
    }
}

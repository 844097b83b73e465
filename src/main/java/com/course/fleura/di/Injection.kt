/*
 * Wires up the session, HTTP client and Retrofit service once, then hands out the two repositories
 * and new payment sockets, all sharing that client and session.
 */
package com.course.fleura.di

import android.content.Context
import com.course.fleura.data.pref.SessionPreference
import com.course.fleura.data.remote.ApiConfig
import com.course.fleura.data.remote.PaymentSocket
import com.course.fleura.data.repository.ShopRepository
import com.course.fleura.data.repository.UserRepository

/**
 * The data layer of one application context.
 */
class Injection private constructor(context: Context) {
    private val session = SessionPreference(context)
    private val client = ApiConfig.getClient(session)
    private val apiService = ApiConfig.getApiService(client)
    val userRepository = UserRepository(apiService, session)
    val shopRepository = ShopRepository(apiService)

    /**
     * Each call returns a new socket, so two view models never replace each other's connection.
     */
    fun providePaymentSocket() = PaymentSocket(client, ApiConfig.socketUrl)

    companion object {
        // Only one instance is kept: calling get with a different context object builds a new set
        // and drops the old one, and @Synchronized stops two threads from building it twice.
        private var instance: Injection? = null
        private var owner: Context? = null

        /** Kept per application context, so a new application never sees an old one's session. */
        @Synchronized
        fun get(context: Context): Injection = instance?.takeIf { owner === context }
            ?: Injection(context).also { instance = it; owner = context }
    }
}

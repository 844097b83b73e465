/*
 * Builds the HTTP stack: an OkHttp client that stamps each request with the session token, and a
 * Gson-backed Retrofit service on top of it. The server addresses are getters that are read again
 * on every access, so a system property set at runtime applies to every service and socket built
 * after it.
 */
package com.course.fleura.data.remote

import com.course.fleura.BuildConfig
import com.course.fleura.data.pref.SessionPreference
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiConfig {
    /**
     * The system properties fleura.base_url and fleura.socket_url, when set, point the app at
     * another server, such as the stand-in in stubs/server for runs and tests.
     */
    val baseUrl: String get() = System.getProperty("fleura.base_url") ?: BuildConfig.BASE_URL
    val socketUrl: String get() = System.getProperty("fleura.socket_url") ?: BuildConfig.SOCKET_URL

    fun getClient(session: SessionPreference): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = session.token
            val request = chain.request()
            chain.proceed(
                if (token == null) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        .build()

    /**
     * Callbacks run on OkHttp's thread: suspend calls resume on their own dispatcher anyway, and
     * the main thread may be busy waiting for them.
     */
    fun getApiService(client: OkHttpClient): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor(Runnable::run)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

/*
 * Keeps the bearer token in a private preferences file, so it survives app restarts.
 */
package com.course.fleura.data.pref

import android.content.Context

/**
 * The session token, kept in SharedPreferences; null when no one is signed in.
 */
class SessionPreference(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, so later reads return null; apply saves in the background, but
     * reads see the new value at once.
     */
    var token: String?
        get() = preferences.getString(KEY_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_TOKEN, value).apply()

    private companion object {
        const val KEY_TOKEN = "token"
    }
}

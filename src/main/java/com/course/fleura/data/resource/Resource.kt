/*
 * Global holder of the application context.
 */
package com.course.fleura.data.resource

import android.content.Context

/**
 * The application context, set by MainActivity before any screen asks a factory for a view model.
 */
object Resource {
    /**
     * Reading it before MainActivity sets it throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
}

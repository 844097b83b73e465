/*
 * Starts the app: stores the application context for the data layer, then shows the FleuraApp root
 * inside FleuraTheme.
 */
package com.course.fleura

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.course.fleura.data.resource.Resource
import com.course.fleura.ui.screen.navigation.FleuraApp
import com.course.fleura.ui.theme.FleuraTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before setContent, so any screen composed inside it can already read
        // Resource.appContext.
        Resource.appContext = applicationContext
        setContent {
            FleuraTheme {
                FleuraApp()
            }
        }
    }
}

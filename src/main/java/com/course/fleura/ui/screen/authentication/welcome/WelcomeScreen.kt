/*
 * Static welcome page: an image, a title and a tagline centred on the screen, then a Login and a
 * Register button. The buttons only call the callbacks passed in. Nothing is stored here, and the
 * caller decides where each button leads.
 */
package com.course.fleura.ui.screen.authentication.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.R
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base300
import com.course.fleura.ui.theme.primaryLight

/**
 * Arrangement.Center together with CenterHorizontally places the whole block in the middle of the
 * screen, both vertically and horizontally.
 */
@Composable
fun WelcomeScreen(
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // contentDescription is null, so the image is treated as decorative. It is drawn at a
            // fixed 220dp square.
            Image(
                painter = painterResource(R.drawable.welcome),
                contentDescription = null,
                modifier = Modifier.size(220.dp)
            )
            Text(
                text = "Welcome to Fleura",
                color = primaryLight,
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = "Fresh flowers from local stores, ready when you are.",
                color = base300,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 10.dp)
            )
            // A 40dp gap separates the text from the buttons, and a 15dp gap separates the two
            // buttons.
            Spacer(modifier = Modifier.height(40.dp))
            CustomButton(text = "Login", onClick = onLoginClick)
            Spacer(modifier = Modifier.height(15.dp))
            // Passes outlined = true and a black border color, so Register looks different from
            // the filled Login button above it.
            CustomButton(
                text = "Register",
                onClick = onRegisterClick,
                outlined = true,
                borderColor = Color.Black
            )
        }
    }
}

/*
 * Renders the sign-up form and drives it from a view model. The entry composable obtains the view
 * model through its factory and turns its register flow into Compose state, then hands both to the
 * private layout composable. Field text, validation messages and the submit call all live in the
 * view model; the layout only reads them and forwards edits. A keyed effect maps each register
 * result to the loading overlay, an error toast, or navigation to the OTP route followed by a
 * state reset. A second path signs out of any cached Google account and then starts Google sign-in
 * through an activity-result launcher.
 */
package com.course.fleura.ui.screen.authentication.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.course.fleura.R
import com.course.fleura.data.model.remote.RegisterResponse
import com.course.fleura.data.resource.Resource
import com.course.fleura.di.factory.RegisterViewModelFactory
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTextField
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.primaryLight
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import org.json.JSONObject

/**
 * Entry point composable untuk Register screen.
 * Responsibilities:
 * - Membuat [RegisterScreenViewModel] menggunakan [RegisterViewModelFactory]
 * - Mengumpulkan [RegisterScreenViewModel.registerState] sebagai Compose state (ResultResponse<RegisterResponse>)
 * - Mendelegasikan rendering UI ke [Register]
 */
@Composable
fun RegisterScreen(
    modifier: Modifier = Modifier,
    navigateToRoute: (route: String, popUpBack: Boolean) -> Unit,
    onBackClick: () -> Unit
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the factory is used
    // only when no instance exists yet. Recompositions and configuration changes reuse the same
    // view model and its field values.
    val registerViewModel: RegisterScreenViewModel = viewModel(
        factory = RegisterViewModelFactory.getInstance(Resource.appContext)
    )

    // ResultResponse.None is the value shown until the flow emits, and collection runs only while
    // the lifecycle is at least STARTED.
    val registerState by registerViewModel.registerState.collectAsStateWithLifecycle(ResultResponse.None)

    Register(modifier, registerState, registerViewModel, navigateToRoute, onBackClick)
}

/**
 * UI implementation untuk layar Register.
 * Params:
 * - [registerState]: ResultResponse<RegisterResponse> dari ViewModel yang digunakan untuk menampilkan loading/error/success
 * - [registerViewModel]: instance ViewModel yang menyediakan state input & validasi
 * - [navigateToRoute]: callback untuk navigasi ke route tujuan
 * - [onBackClick]: callback saat tombol kembali ditekan
 */
@Composable
private fun Register(
    modifier: Modifier = Modifier,
    registerState: ResultResponse<RegisterResponse>,
    registerViewModel: RegisterScreenViewModel,
    navigateToRoute: (route: String, popUpBack: Boolean) -> Unit,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    val emailValue = Uri.encode(registerViewModel.emailValue)

    // rememberSaveable keeps the overlay flag across configuration changes. This flag both draws
    // the overlay and disables the Register button, and only the effect below changes it.
    var showCircularProgress by rememberSaveable { mutableStateOf(false) }

    // The callback acts only on RESULT_OK, so a cancelled picker or any other result code does
    // nothing.
    val googleSignInLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult rethrows a failed sign-in task as an ApiException, which the catch
                    // below logs instead of letting it escape the callback.
                    val account = task.getResult(ApiException::class.java)
                    if (account != null) {
                        // A null email becomes an empty string, so the toast then reads just
                        // "Account: ".
                        val email = account.email.orEmpty()
                        Toast.makeText(context, "Account: $email", Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Log.e("FleuraRegister", "Google Sign-In Error", e)
                }
            }
        }

    // Read only by the Register button's click logging, but each new value still recomposes this
    // function.
    val otpValue by registerViewModel.otpState.collectAsStateWithLifecycle(ResultResponse.None)

    val focusManager = LocalFocusManager.current
    // Each span carries its own colour and weight, and these override the color passed to the Text
    // that shows this string.
    val title = buildAnnotatedString {
        withStyle(style = SpanStyle(color = Color(0xFFFFD700), fontWeight = FontWeight.ExtraBold)) {
            append("Hello! ")
        }
        withStyle(style = SpanStyle(color = primaryLight, fontWeight = FontWeight.ExtraBold)) {
            append("Register to get started")
        }
    }

    // React to each change of the register result.
    LaunchedEffect(registerState) {
        // Keyed on registerState, so the block is cancelled and restarted whenever the value
        // changes. Emitting an equal value again does not rerun it.
        when (registerState) {
            is ResultResponse.Success -> {
                // The overlay is cleared before navigating. Navigation runs before resetState,
                // using the encoded email from the composition that started this effect.
                showCircularProgress = false
                Log.d("RegisterScreen", "Registration successful: ${registerState.data}")
                Log.e("tempLog", registerViewModel.tempLog.toString())
                navigateToRoute("otp?email=$emailValue", true)
                // If resetting changes registerState, this effect restarts with the new value; a
                // None value falls into the empty branch below.
                registerViewModel.resetState()
            }
            is ResultResponse.Loading -> {
                showCircularProgress = true
            }
            is ResultResponse.Error -> {
                showCircularProgress = false
                Log.e("RegisterScreen", "Registration error: ${registerState.error}")
                // Strips the prefix so a payload such as Error: {"message":"Email taken"} becomes
                // parseable JSON text.
                val rawError = registerState.error.removePrefix("Error: ").trim()
                // Continuing that example, the toast shows Email taken. A JSON object without a
                // message key shows rawError instead, which is the text with the prefix removed.
                val errorMessage = try {
                    JSONObject(rawError)
                        .optString("message",rawError)
                } catch (e: Exception){
                    // Non-JSON text such as Error: timeout makes the JSONObject constructor throw.
                    // The toast then falls back to the full original string, prefix included.
                    registerState.error
                }
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
            // Nothing happens for the idle state, and the overlay flag keeps whatever value it
            // last had.
            ResultResponse.None -> {
            }
        }
    }

    FleuraSurface(
        modifier = modifier.fillMaxSize(),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Tapping any empty area of the form clears focus, which dismisses the keyboard.
            // indication = null suppresses the ripple for these taps.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }) {
                        focusManager.clearFocus()
                    }
                    .statusBarsPadding()
                    .padding(horizontal =  20.dp),

                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Back first runs the caller's handler and then resets the view model state.
                CustomTopAppBar(
                    onBackClick = {
                        onBackClick()
                        registerViewModel.resetState()
                    },
                    title = "",
                    horizontalPadding = 0.dp,
                    showBackButton = true
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(vertical = 30.dp),
                    color = primaryLight,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Start,
                    lineHeight = 50.sp
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The view model supplies both value and error. A non-empty error message
                    // flags the field and is shown under it, and each edit goes straight to the
                    // matching setter.
                    CustomTextField(
                        placeholder = "Email",
                        value = registerViewModel.emailValue,
                        onChange = registerViewModel::setEmail,
                        isError = registerViewModel.emailError.isNotEmpty(),
                        icon = Icons.Rounded.Email,
                        errorMessage = registerViewModel.emailError,
                        keyboardType = KeyboardType.Email
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    CustomTextField(
                        placeholder = "Password",
                        value = registerViewModel.passwordValue,
                        onChange = registerViewModel::setPassword,
                        isError = registerViewModel.passwordError.isNotEmpty(),
                        icon = Icons.Rounded.Lock,
                        errorMessage = registerViewModel.passwordError,
                        isPassword = true
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    // This field is bound to the confirm-password value, setter and error, even
                    // though it shares the placeholder of the field above.
                    CustomTextField(
                        placeholder = "Password",
                        value = registerViewModel.confirmPasswordValue,
                        onChange = registerViewModel::setConfirmPassword,
                        isError = registerViewModel.confirmPasswordError.isNotEmpty(),
                        icon = Icons.Rounded.Lock,
                        errorMessage = registerViewModel.confirmPasswordError,
                        isPassword = true
                    )
                }
                // Enabled only when all three fields have text and no request is in flight. While
                // the overlay is up, a second tap therefore cannot call registerBuyer again.
                CustomButton(
                    modifier = Modifier.padding(top = 30.dp),
                    enabled = registerViewModel.emailValue.isNotEmpty()
                            && registerViewModel.passwordValue.isNotEmpty()
                            && registerViewModel.confirmPasswordValue.isNotEmpty()
                            && !showCircularProgress,
                    outlined = true,
                    borderColor = Color.Black,
                    text = "Register",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    onClick = {
                        focusManager.clearFocus()
                        Log.e("RegisterScreen", "Register button clicked")
                        Log.e("RegisterScreen", registerState.toString())
                        Log.e("RegisterScreen", otpValue.toString())
                        registerViewModel.registerBuyer()
                    }
                )
                // Both dividers have weight 1f, so they split the width left over after the label
                // equally on either side of it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = 1.5.dp,
                        color = Color.Gray
                    )
                    Text(
                        text = " Or Register with ",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color(0xFF1C1C1C),
                        fontWeight = FontWeight.Bold
                    )
                    HorizontalDivider(
                        modifier = Modifier.weight(1f),
                        thickness = 1.5.dp,
                        color = Color.Gray
                    )
                }
                // Icon-only button: the text is empty and the Google drawable is shown instead.
                // Focus is cleared before the sign-in flow takes over the screen.
                CustomButton(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .height(55.dp),
                    outlined = true,
                    borderColor = Color.Gray,
                    borderWidth = 1.dp,
                    text = "",
                    painter = painterResource(R.drawable.google_ic),
                    onClick = {
                        focusManager.clearFocus()
                        launchGoogleSignIn(context, googleSignInLauncher)
                    }
                )
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Already have an account?",
                        color = Color.Black,
                        fontWeight = FontWeight.Normal
                    )
                    // The login link follows the same order as the success branch: navigate first,
                    // then reset the view model.
                    Text(
                        text = " Login!",
                        modifier = Modifier.clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }) {
                            navigateToRoute("login", true)
                            registerViewModel.resetState()
                        },
                        color = primaryLight,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Drawn after the form inside the same Box, so it sits on top of it. Its empty
            // clickable swallows taps, which keeps the fields and buttons underneath from reacting
            // while loading.
            if (showCircularProgress) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }) {
                            // Consume the click event to prevent interaction with the underlying UI
                        },
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = primaryLight
                    )
                }
            }
        }
    }
}

/**
 * Builds a client that requests an ID token for the configured web client id, plus the user's
 * email. It signs out any cached account and launches the sign-in intent only once that sign-out
 * task completes, whether it succeeded or failed.
 */
private fun launchGoogleSignIn(
    context: Context,
    googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The try covers only building the client and starting sign-out. The launch runs later in the
    // completion listener, outside this block, so an exception there never reaches this toast.
    try {
        val webClientId = context.getString(R.string.google_web_client_id)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()

        val googleSignInClient = GoogleSignIn.getClient(context, gso)

        googleSignInClient.signOut().addOnCompleteListener {
            // signInIntent is read after sign-out has finished. Its result returns to the launcher
            // callback defined in Register.
            googleSignInLauncher.launch(googleSignInClient.signInIntent)
        }
    } catch (e: Exception) {
        Toast.makeText(context, "Cannot launch Google Sign-In", Toast.LENGTH_SHORT).show()
    }
}

package com.course.fleura.ui.screen.authentication.address

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.serverMessage
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomTextInput
import com.course.fleura.ui.components.CustomTopAppBar
import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel
import com.course.fleura.ui.screen.navigation.FleuraSurface

/**
 * The delivery address form; saved on the server for the signed-in account, then home.
 */
@Composable
fun AddressScreen(
    loginViewModel: LoginScreenViewModel,
    navigateToRoute: (route: String, popUpBack: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val addressState by loginViewModel.addressState.collectAsStateWithLifecycle()
    val isLoading = addressState is ResultResponse.Loading

    LaunchedEffect(addressState) {
        when (val state = addressState) {
            is ResultResponse.Success -> {
                loginViewModel.resetAddressState()
                navigateToRoute("home", true)
            }
            is ResultResponse.Error -> {
                Toast.makeText(context, serverMessage(state.error), Toast.LENGTH_SHORT).show()
                loginViewModel.resetAddressState()
            }
        }
    }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            CustomTopAppBar(title = "Address")
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                item(content = ComposableSingletonsAuthAddress.`lambda$1224666503`)
                item {
                    CustomTextInput(
                        value = loginViewModel.addressNameValue,
                        placeholder = "Name",
                        onChange = SetAddressNameReference(loginViewModel)
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.phonNumberValue,
                        placeholder = "Phone number",
                        onChange = SetPhonNumberReference(loginViewModel),
                        keyboardType = KeyboardType.Phone
                    )
                }
                item(content = ComposableSingletonsAuthAddress.`lambda$1073180068`)
                item {
                    CustomTextInput(
                        value = loginViewModel.streetNameValue,
                        placeholder = "Street name",
                        onChange = SetStreetNameReference(loginViewModel)
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.subDistrictValue,
                        placeholder = "Sub-district",
                        onChange = SetSubDistrictReference(loginViewModel)
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.cityValue,
                        placeholder = "City",
                        onChange = SetCityReference(loginViewModel)
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.provinceValue,
                        placeholder = "Province",
                        onChange = SetProvinceReference(loginViewModel)
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.postalCodeValue,
                        placeholder = "Postal code",
                        onChange = SetPostalCodeReference(loginViewModel),
                        keyboardType = KeyboardType.Number
                    )
                }
                item {
                    CustomTextInput(
                        value = loginViewModel.additionalDetailValue,
                        placeholder = "Additional detail",
                        onChange = SetAdditionalDetailReference(loginViewModel),
                        imeAction = ImeAction.Done
                    )
                }
            }
            CustomButton(
                text = "Save",
                onClick = loginViewModel::saveAddress,
                modifier = Modifier.padding(20.dp),
                enabled = loginViewModel.isAddressFilled && !isLoading,
                isLoading = isLoading
            )
        }
    }
}

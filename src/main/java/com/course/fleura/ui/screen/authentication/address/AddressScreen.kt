/*
 * Shows the delivery address form as a scrolling list of inputs above a fixed Save button, all
 * backed by fields of the shared LoginScreenViewModel. Each input reads its text through a
 * property reference to the model and writes through a setter object built from the same model.
 * Save calls saveAddress. ResultEffect is given addressState and resetAddressState, and on success
 * it opens home with popUpBack true. The button stays disabled until every field has text, and
 * also while the request is loading.
 */
package com.course.fleura.ui.screen.authentication.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.common.ResultEffect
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
    // collectAsStateWithLifecycle only collects while the screen's lifecycle is at least STARTED.
    // This delegated value recomposes the screen on each new state.
    val addressState by loginViewModel.addressState.collectAsStateWithLifecycle()
    // This one flag both disables Save and is passed to the button as its loading state.
    val isLoading = addressState is ResultResponse.Loading

    // The success lambda ignores the saved Address. It always goes to home with popUpBack true.
    ResultEffect(addressState, loginViewModel::resetAddressState) { navigateToRoute("home", true) }

    FleuraSurface(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            CustomTopAppBar(title = "Address")
            // weight(1f) gives the list only the height left between the top bar and Save, so the
            // button stays on screen while the fields scroll.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                val model = loginViewModel
                // contactPrompt and addressPrompt are whole item contents that head the two groups
                // of fields. The order of the calls below is the order of the fields on screen.
                item(content = ComposableSingletonsAuthAddress.contactPrompt)
                // The setter reference object is built from model on each composition of the list
                // and passed as the change callback.
                addressField("Name", model::addressNameValue, SetAddressNameReference(model))
                addressField(
                    "Phone number", model::phonNumberValue, SetPhonNumberReference(model),
                    KeyboardType.Phone
                )
                item(content = ComposableSingletonsAuthAddress.addressPrompt)
                addressField("Street name", model::streetNameValue, SetStreetNameReference(model))
                addressField("Sub-district", model::subDistrictValue, SetSubDistrictReference(model))
                addressField("City", model::cityValue, SetCityReference(model))
                addressField("Province", model::provinceValue, SetProvinceReference(model))
                addressField(
                    "Postal code", model::postalCodeValue, SetPostalCodeReference(model),
                    KeyboardType.Number
                )
                addressField(
                    "Additional detail", model::additionalDetailValue,
                    SetAdditionalDetailReference(model)
                )
            }
            // isAddressFilled is read during composition, so the enabled state is recomputed
            // whenever any of the eight fields changes. "Additional detail" also counts, so Save
            // stays disabled while it is empty.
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

/**
 * One field of the form; value is read in the item, so typing recomposes only that field.
 */
private fun LazyListScope.addressField(
    placeholder: String,
    value: () -> String,
    onChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text
) = item {
    // The keyboard type defaults to Text. Only the phone and postal code fields pass another type.
    CustomTextInput(
        value = value(),
        placeholder = placeholder,
        onChange = onChange,
        keyboardType = keyboardType
    )
}

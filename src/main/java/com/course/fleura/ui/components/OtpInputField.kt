/*
 * Renders one single-digit box of an OTP entry whose digit belongs to the caller: the box shows
 * `number`, reports edits through onNumberChanged and only shows a new digit once the caller
 * passes it back. Focus is kept locally to colour the border and is also forwarded through
 * onFocusChanged. A Delete key press on an empty box calls onKeyboardBack, so the caller can
 * decide where focus goes next.
 */
package com.course.fleura.ui.components

import android.text.TextUtils
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.ui.theme.base20
import kotlin.text.toIntOrNull

@Composable
fun OtpInputField(
    number: Int?,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onNumberChanged: (Int?) -> Unit,
    onKeyboardBack: () -> Unit,
    modifier: Modifier = Modifier
){
    val text = number?.toString() ?: ""
    // Keyed on `number`, so the field value is rebuilt whenever the caller changes the digit. The
    // cursor goes after the digit (offset 1) or at 0 when the box is empty. onValueChange never
    // writes this state, so an edit the caller ignores leaves the box as it was.
    val textFieldValueState = remember(number) {
        mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(if (text.isEmpty()) 0 else 1)
            )
        )
    }

    val textFieldValue = textFieldValueState.value

    // Local state that drives only the border colour; the caller learns of focus through the
    // onFocusChanged callback.
    val isFocusedState = remember { mutableStateOf(false) }
    val isFocused = isFocusedState.value

    // A box that is focused or holds a digit gets the primary border. An empty, unfocused box
    // shows no border.
    val borderColor = when {
        isFocused -> MaterialTheme.colorScheme.primary
        number != null -> MaterialTheme.colorScheme.primary
        else -> Color.Transparent
    }

    Box(
        modifier = modifier
            .size(60.dp)
            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(base20),
        contentAlignment = Alignment.Center
    ){
        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                val newText = it.text
                if (newText.length <= 1 && TextUtils.isDigitsOnly(newText)) {
                    // Only zero or one digit passes through. An empty string maps to null through
                    // toIntOrNull, which clears the box. For example, typing 5 after 3 gives "35",
                    // which has length 2 and is dropped, so the box keeps 3.
                    onNumberChanged(newText.toIntOrNull())
                }
            },
            modifier = Modifier
                .padding(10.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    isFocusedState.value = focusState.isFocused
                    // The local state is set first, then the caller is told about the same focus
                    // change.
                    onFocusChanged(focusState.isFocused)
                }
                .onPreviewKeyEvent { event ->
                    // Delete pressed on a field that is already empty asks the caller to go back
                    // to the previous field. The preview sees the key before the text field
                    // clears its digit.
                    if (event.type == KeyEventType.KeyDown &&
                        event.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DEL && number == null) {
                        onKeyboardBack()
                    }
                    // Returning false lets every key go on to the text field, so Delete still
                    // clears a digit that is present.
                    false
                },
            textStyle = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
        )
    }
}

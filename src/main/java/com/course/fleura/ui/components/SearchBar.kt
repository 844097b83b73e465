/*
 * Draws a pill-shaped search row: a magnifier icon, then a text field with a grey hint drawn
 * beneath it while the query is empty. The caller owns the query text. Every keystroke goes out
 * through onQueryChange and must come back as the new query. The keyboard's Search key calls
 * onSearch. A caller can pass its own FocusRequester to move focus into the field from outside.
 */
package com.course.fleura.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.course.fleura.R
import com.course.fleura.ui.theme.base100
import com.course.fleura.ui.theme.base20
import com.course.fleura.ui.theme.base80
import com.course.fleura.ui.theme.primaryLight

/**
 * Rounded search field. With enabled = false the text field takes neither focus nor pointer
 * input, so a clickable modifier from the caller receives the taps.
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    enabled: Boolean = true,
) {
    // The first padding comes before clip, so a 20dp margin stays outside the rounded grey
    // background. The second padding insets the icon and text 16dp inside it. A height of 50dp
    // with a 25dp corner radius turns both ends into full semicircles.
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(base20)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null, so accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.search),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = base100,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the text area all the width left after the 20dp icon and the 10dp
        // spacer.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The hint is drawn before the text field, so the field sits on top of it in the Box.
            // It disappears as soon as query has any character, even a single space.
            if (query.isEmpty()) {
                Text(
                    text = "Search flowers",
                    color = base80,
                    fontSize = 14.sp,
                )
            }
            // The shown value comes only from query. If onQueryChange does not feed the new text
            // back into query, typing shows nothing. singleLine keeps Enter from inserting a
            // newline, so the IME Search action is what the key sends.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = enabled,
                textStyle = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 14.sp,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                singleLine = true,
                cursorBrush = SolidColor(primaryLight),
            )
        }
    }
}

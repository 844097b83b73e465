/*
 * Draws the profile screen and ties it to ProfileViewModel. The public Profile loads the user's
 * details on entry and collects the profile, logout and delete-account flows. It reduces them to a
 * name, an email and one loading flag. The private Profile renders a lazy list with a header, two
 * menu sections and a logout button, plus a blocking overlay and two confirmation dialogs. Menu
 * clicks travel upward as the row's title string, and only the "Delete Account" title is caught
 * here to open its dialog. Confirming a dialog calls the view model, and a Success result is reset
 * to None before the screen navigates to "welcome".
 */
package com.course.fleura.ui.screen.dashboard.profile

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.course.fleura.R
import com.course.fleura.data.model.remote.Detail
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.components.AccountList
import com.course.fleura.ui.components.CustomButton
import com.course.fleura.ui.components.CustomPopUpDialog
import com.course.fleura.ui.components.FakeCategory
import com.course.fleura.ui.screen.dashboard.home.SectionText
import com.course.fleura.ui.screen.navigation.FleuraSurface
import com.course.fleura.ui.theme.base10
import com.course.fleura.ui.theme.base40
import com.course.fleura.ui.theme.primaryLight

/**
 * The stateful entry point holds all access to the view model, so the private overload below
 * depends only on plain values and lambdas. onNavigateOut receives a route and a Boolean, and both
 * outcomes here pass "welcome" and true.
 */
@Composable
fun Profile(
    modifier: Modifier,
    onProfileDetailClick: (String) -> Unit,
    onNavigateOut: (String, Boolean) -> Unit,
    profileViewModel: ProfileViewModel,
) {
    // The context is read once during composition because the effect blocks below are coroutines,
    // not composables, and cannot read LocalContext themselves when they show a toast.
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        // Unit as the key runs this only when Profile enters composition, not on every
        // recomposition. Leaving and re-entering reloads the data.
        profileViewModel.loadInitialData()
    }

    // The state stays None until the flow emits. Until then, userData below is null and the header
    // shows its placeholders.
    val profileState =
        profileViewModel.profileDetailState.collectAsStateWithLifecycle(ResultResponse.None)
            .value

    // The effect is keyed on the state itself, so each distinct profile result is written once to
    // the log at error level under the tag "PROFILE STATE". An equal result on recomposition does
    // not restart the effect.
    LaunchedEffect(profileState) {
        Log.e("PROFILE STATE", profileState.toString())
    }
    // This flag mirrors whether logoutState is Loading. remember keeps it across recompositions,
    // and only the effect below writes it. It feeds the combined overlay flag passed to the
    // private Profile.
    val logoutLoading = remember { mutableStateOf(false) }

    // The explicit None initial value is shown until the first collected emission. The by delegate
    // reads the State's value on every access, so this composable recomposes whenever the flow
    // emits.
    val logoutState by profileViewModel.logoutState
        .collectAsStateWithLifecycle(ResultResponse.None)


    // userData is non-null only while the state is Success. Loading, Error and None all fall back
    // to "No Name" and "No Email".
    val userData: Detail? = (profileState as? ResultResponse.Success<Detail>)?.data


    // The effect restarts whenever logoutState changes, so each new result is handled once.
    // Because logoutState is a delegated property, it cannot be smart-cast inside the branches.
    LaunchedEffect(logoutState) {  // use key to track changes
        when (logoutState) {
            is ResultResponse.Loading -> {
                logoutLoading.value = true
            }
            is ResultResponse.Success -> {
                // The overlay flag clears here. Otherwise it would stay true and keep the blocking
                // dialog up for as long as this composable stays in composition.
                logoutLoading.value = false
                // Resetting to None before navigating stops a stale Success from navigating out
                // again if this screen composes anew.
                profileViewModel.resetLogoutState()
                onNavigateOut("welcome", true)
            }
            is ResultResponse.Error -> {
                // Unlike the delete branch, this branch leaves the state at Error and does not
                // reset it. The flag still clears, so the overlay closes and the user can tap
                // Logout again.
                logoutLoading.value = false
                // The explicit cast is required because smart casts do not apply to a
                // `by`-delegated property.
                Toast.makeText(
                    context,
                    (logoutState as ResultResponse.Error).error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            ResultResponse.None -> {
                // initial state
            }
        }
    }

    // With no initial value, this overload reads the flow's current value, so the first frame
    // already reflects the existing delete state.
    val deleteAccountState by profileViewModel.deleteAccountState
        .collectAsStateWithLifecycle()
    // This flag plays the same role as logoutLoading, driven by deleteAccountState. Only the
    // effect below writes it, and its value is ORed into the overlay flag.
    val deleteAccountLoading = remember { mutableStateOf(false) }

    // The delete flow is keyed the same way. Here both Success and Error reset to None, so the
    // next result is always seen as a change of key.
    LaunchedEffect(deleteAccountState) {  // use key to track changes
        when (deleteAccountState) {
            is ResultResponse.Loading -> {
                deleteAccountLoading.value = true
            }
            is ResultResponse.Success -> {
                deleteAccountLoading.value = false
                profileViewModel.resetDeleteAccountState()
                onNavigateOut("welcome", true)
            }
            is ResultResponse.Error -> {
                deleteAccountLoading.value = false
                Toast.makeText(
                    context,
                    (deleteAccountState as ResultResponse.Error).error,
                    Toast.LENGTH_SHORT
                ).show()
                // After the reset, a later error with the same content still counts as a new key
                // and shows its toast again.
                profileViewModel.resetDeleteAccountState()
            }
            ResultResponse.None -> {
                // initial state
            }
        }
    }

    // One overlay covers both requests, so it stays up while either the logout or the delete is
    // still Loading.
    Profile(
        modifier = modifier,
        logoutLoading = logoutLoading.value || deleteAccountLoading.value,
        onProfileDetailClick = onProfileDetailClick,
        userData = userData,
        onLogout = { profileViewModel.logout() },
        onDeleteAccount = { profileViewModel.deleteAccount() }
    )
}

/**
 * A stateless layout that reads no flows and keeps only the two dialog flags. Here logoutLoading
 * means any request in flight, because the caller ORs the logout and delete flags. Each dialog's
 * confirm button calls its callback and closes the dialog in the same click handler.
 */
@Composable
private fun Profile(
    modifier: Modifier = Modifier,
    logoutLoading: Boolean,
    onProfileDetailClick: (String) -> Unit,
    userData: Detail?,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit
) {

    // Both flags use remember rather than rememberSaveable, so an open confirmation dialog closes
    // on a configuration change.
    val showConfirmDialog = remember { mutableStateOf(false) }
    // Only the General list's "Delete Account" row sets this flag to true. A dismiss, Cancel or
    // confirm clears it.
    val showDeleteAccountDialog = remember { mutableStateOf(false) }

    // FleuraSurface applies the caller's modifier first and fills the screen. The Box inside
    // stacks the list and any open dialogs, all anchored to the top start.
    FleuraSurface(
        modifier = modifier
            .fillMaxSize()
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // statusBarsPadding keeps the first item below the status bar. Each item is a separate
            // lazy slot that is composed only when it scrolls into view.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 20.dp here plus the 4.dp at the start of the next item put 24.dp between the
                // status-bar inset and the header.
                item {
                    Spacer(Modifier.height(20.dp))
                }
                item {
                    Spacer(Modifier.height(4.dp))
                    // The null fallback happens here, so Header only ever receives plain strings
                    // and never sees a missing Detail.
                    Header(
                        name = userData?.name ?: "No Name",
                        email = userData?.email ?: "No Email"
                    )
                }
                item {
                    Spacer(Modifier.height(12.dp))
                    // Clicks on My Account rows go straight to onProfileDetailClick with the row
                    // title, unlike the General rows below.
                    AccountList(
                        data = FakeCategory.accountItem,
                        onProfileDetailClick = onProfileDetailClick
                    )
                }
                item {
                    Spacer(Modifier.height(12.dp))
                    // The lambda filters by exact title text. A row titled "Delete Account" opens
                    // the confirmation instead of navigating. Any other title, including one that
                    // differs only in case, goes to onProfileDetailClick unchanged.
                    GeneralList(
                        data = FakeCategory.generalItem,
                        onProfileDetailClick = { title ->
                            if (title == "Delete Account") {
                                // Setting the flag only triggers a recomposition. The confirmation
                                // Dialog further down reads the flag and appears.
                                showDeleteAccountDialog.value = true
                            } else {
                                onProfileDetailClick(title)
                            }
                        }
                    )
                }
                item {
                    Spacer(Modifier.height(20.dp))
                    // Logout only opens the confirmation. onLogout runs from the dialog's confirm
                    // button.
                    CustomButton(text = "Logout", onClick = { showConfirmDialog.value = true })
                }
            }

            // LOADING OVERLAY
            if (logoutLoading) {
                // The dialog shows the overlay and blocks touches on the screen while a request
                // runs. Its dismiss request is ignored, so back presses and outside taps cannot
                // close it early.
                Dialog(
                    onDismissRequest = { /* ignore */ },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                        decorFitsSystemWindows = false
                    ),
                    content = ComposableSingletonsProfile.loadingOverlay
                )
            }

            // CONFIRM LOGOUT DIALOG
            if (showConfirmDialog.value) {
                // These properties let the dialog window span the full screen and draw under the
                // system bars instead of using the platform's default width. A back press or an
                // outside tap clears the flag, which removes the dialog from composition.
                Dialog(
                    onDismissRequest = { showConfirmDialog.value = false },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                        decorFitsSystemWindows = false
                    )
                ) {
                    // Inside Dialog content, the composition view's parent is the dialog window's
                    // layout, which provides the window. The same cast would throw if this code
                    // moved outside a Dialog.
                    val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
                    // SideEffect reapplies these after every successful composition. Zero dim and
                    // a transparent window background mean only CustomPopUpDialog's own drawing is
                    // visible.
                    SideEffect {
                        dialogWindowProvider.window.setDimAmount(0f)
                        dialogWindowProvider.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    }
                    // Dismissing the popup and pressing Cancel both only clear the flag, and
                    // neither calls onLogout. Only the title and the actions slot carry content,
                    // and the header slot is empty.
                    CustomPopUpDialog(
                        onDismissRequest = {
                            showConfirmDialog.value = false
                        },
                        showDragHandle = true,
                        showCenteredHeader = true,
                        showCloseButton = false,
                        loading = true,
                        header = {},
                        title = "Are you sure you want to Logout?",
                        actions = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Cancel and the confirm button each take weight 1f, so they split
                                // the row in half. The 6.dp end padding here and the 6.dp start
                                // padding on the other button leave a 12.dp gap between them.
                                OutlinedButton(
                                    onClick = {
                                        showConfirmDialog.value = false
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = 6.dp),
                                    shape = RoundedCornerShape(28.dp),
                                    border = BorderStroke(width = 1.dp, color = primaryLight)
                                ) {
                                    Text(
                                        text = "Cancel",
                                        color = primaryLight,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                }
                                // The dialog closes right after the request starts. From then on,
                                // the overlay shows progress once logoutState turns Loading.
                                Button(
                                    onClick = {
                                        onLogout()
                                        showConfirmDialog.value = false
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = 6.dp),
                                    shape = RoundedCornerShape(28.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = primaryLight
                                    )
                                ) {
                                    // The confirm button uses base10 text on a primaryLight fill,
                                    // the inverse of the outlined Cancel button's colors.
                                    Text(
                                        text = "Log out",
                                        color = base10,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                }
                            }
                        }
                    )
                }
            }

            // CONFIRM DELETE ACCOUNT DIALOG
            if (showDeleteAccountDialog.value) {
                // This dialog has the same structure as the logout dialog. It is driven by
                // showDeleteAccountDialog, which only the General list's "Delete Account" row sets
                // to true.
                Dialog(
                    onDismissRequest = { showDeleteAccountDialog.value = false },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                        decorFitsSystemWindows = false
                    )
                ) {
                    // This follows the same window setup as the logout dialog, so both
                    // confirmations look identical.
                    val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
                    SideEffect {
                        dialogWindowProvider.window.setDimAmount(0f)
                        dialogWindowProvider.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    }
                    // Only the title and the confirm button differ from the logout popup.
                    // Dismissing or cancelling clears the flag without calling onDeleteAccount.
                    CustomPopUpDialog(
                        onDismissRequest = {
                            showDeleteAccountDialog.value = false
                        },
                        showDragHandle = true,
                        showCenteredHeader = true,
                        showCloseButton = false,
                        loading = true,
                        header = {},
                        title = "Are you sure you want to Delete your Account permanently?",
                        actions = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top
                            ) {
                                OutlinedButton(
                                    onClick = {
                                        showDeleteAccountDialog.value = false
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = 6.dp),
                                    shape = RoundedCornerShape(28.dp),
                                    border = BorderStroke(width = 1.dp, color = primaryLight)
                                ) {
                                    Text(
                                        text = "Cancel",
                                        color = primaryLight,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                }
                                // Closing the dialog here leaves the overlay as the only feedback
                                // until deleteAccountState reports Success or Error.
                                Button(
                                    onClick = {
                                        onDeleteAccount()
                                        showDeleteAccountDialog.value = false
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = 6.dp),
                                    shape = RoundedCornerShape(28.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Red
                                    )
                                ) {
                                    // The text is white on a red container, while the logout
                                    // confirm button uses base10 on primaryLight.
                                    Text(
                                        text = "Delete",
                                        color = Color.White,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws a fixed 80.dp row: a 70.dp colored circle with the name's first letter, a 20.dp gap, then
 * the name above the email. The modifier parameter is applied to the text column, not to the row.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    name: String,
    email: String,
) {
    // The 80.dp height bounds the text column. The column's fillMaxHeight and centered arrangement
    // then align the name and email with the 70.dp avatar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order is size, then clip, then background, so the background is drawn inside the
        // circular clip and the avatar comes out round.
        Box(
            modifier = Modifier
                .size(70.dp)
                .clip(CircleShape)
                .background(Color(0xFFC8A2C8)), // Background color
            contentAlignment = Alignment.Center
        ) {
            // An empty name yields "" and leaves the circle blank. With no user data the fallback
            // "No Name" shows "N", and "alice" shows "A". Char.uppercase() returns a String, which
            // can be longer than one character.
            Text(
                text = name.firstOrNull()?.uppercase() ?: "",
                color = Color.White, // Text color
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.width(20.dp))
        // Header's modifier parameter lands on this column, with fillMaxHeight appended after it.
        Column(
            modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Text wraps by default, so a long name takes extra lines inside the fixed 80.dp row.
            Text(
                text = name,
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = email,
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * One menu row: a leading icon, a title that takes the remaining width, and a trailing arrow,
 * followed by a 1.dp base40 divider. The click handler receives this row's title. Unlike the
 * section lists, this composable is public.
 */
@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    icon: Int,
    id: Long,
    title: String,
    onProfileDetailClick: (String) -> Unit
) {
    // The 20.dp horizontal padding applies to both the row and the divider, so the divider is
    // inset to line up with the text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click modifier comes after the vertical padding, so the touch area excludes that
        // 8.dp above and below the row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp)
                .clickable { onProfileDetailClick(title) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a drawable resource id taken from the list item.
            Icon(
                painter = painterResource(icon),
                contentDescription = "Navigate",
                modifier = Modifier
                    .size(18.dp),
                tint = Color.Black,
            )
            Spacer(Modifier.width(16.dp))

            // weight 1f gives the title all the width left after the 18.dp icon, the 16.dp spacer
            // and the 16.dp arrow. For example, on a 360.dp-wide screen the padding leaves 320.dp,
            // and the title gets 270.dp, which pushes the arrow to the end.
            Text(
                text = title,
                color = Color.Black,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // Both icons share the content description "Navigate".
            Icon(
                painter = painterResource(R.drawable.back_arrow),
                contentDescription = "Navigate",
                modifier = Modifier
                    .size(16.dp),
                tint = Color.Black,
            )
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = base40
        )
    }
}

/**
 * Draws a "My Account" heading in the theme's primary color, then one MenuItem per element in list
 * order. An empty list leaves only the heading and the spacer. AccountList names both this
 * function and the imported item type in its parameter, and Kotlin resolves the type position to
 * the type.
 */
@Composable
private fun AccountList(
    modifier: Modifier = Modifier,
    data: List<AccountList>,
    onProfileDetailClick: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SectionText supplies the full width and the 20.dp side padding, so the heading lines up
        // with the rows below.
        SectionText(
            text = "My Account",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700
        )
        // Both section headings are followed by 4.dp. Each MenuItem then adds its own 8.dp above
        // and below its row.
        Spacer(
            modifier = Modifier
                .height(4.dp)
        )
        // The item's display name is passed as the click key, so callers must match on that text.
        data.forEach { list ->
            MenuItem(
                icon = list.icon,
                id = 0,
                title = list.name,
                onProfileDetailClick = onProfileDetailClick
            )
        }

    }
}

/**
 * Draws the "General" section. Profile passes FakeCategory.generalItem as the data, and an empty
 * list leaves only the heading and the spacer.
 */
@Composable
private fun GeneralList(
    modifier: Modifier = Modifier,
    data: List<AccountList>,
    onProfileDetailClick: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionText(
            text = "General",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700
        )
        Spacer(
            modifier = Modifier
                .height(4.dp)
        )
        // GeneralList renders like AccountList. Only the heading differs, and its clicks pass
        // through the delete-confirmation check in Profile.
        data.forEach { list ->
            MenuItem(
                icon = list.icon,
                id = 0,
                title = list.name,
                onProfileDetailClick = onProfileDetailClick
            )
        }
    }
}

/*
 * Implements Function1 so it can be passed wherever a (String) -> Unit is expected; each call
 * forwards its text to setAddressName.
 */
package com.course.fleura.ui.screen.authentication.address

import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel

internal class SetAddressNameReference(
    val viewModel: LoginScreenViewModel
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.setAddressName(text)
    }
}

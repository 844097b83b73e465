/*
 * Implements Function1 so it can be passed wherever a (String) -> Unit is expected; each call
 * forwards its string to setPostalCode.
 */
package com.course.fleura.ui.screen.authentication.address

import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel

internal class SetPostalCodeReference(
    val viewModel: LoginScreenViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.setPostalCode(it)
    }
}

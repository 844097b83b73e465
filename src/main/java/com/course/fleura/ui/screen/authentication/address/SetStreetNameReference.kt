/*
 * Adapts a LoginScreenViewModel into a (String) -> Unit callback; every call forwards its string
 * to setStreetName.
 */
package com.course.fleura.ui.screen.authentication.address

import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel

internal class SetStreetNameReference(
    val viewModel: LoginScreenViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.setStreetName(it)
    }
}

/*
 * Hard-coded UI content: drawable ids for the home carousel and the profile menu entries, shown in
 * list order.
 */
package com.course.fleura.ui.components

import com.course.fleura.R

/**
 * A profile menu entry: its title, which is also its click key, and its icon.
 */
data class AccountList(val name: String, val icon: Int)

/**
 * Fixed content of the app: the home offers and the profile menus.
 */
object FakeCategory {
    /**
     * Three drawable ids, shown in this order.
     */
    val corousels = listOf(R.drawable.corousel_1, R.drawable.corousel_2, R.drawable.corousel_3)

    val accountItem = listOf(
        AccountList("Address", R.drawable.address_home),
        AccountList("Change Password", R.drawable.security),
    )

    val generalItem = listOf(
        AccountList("Delete Account", R.drawable.xmark),
    )
}

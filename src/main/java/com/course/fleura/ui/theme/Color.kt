/*
 * Declares the app's fixed palette as top-level Compose Color constants, each built from a 32-bit
 * ARGB literal whose top byte is FF, so every color here is fully opaque. A few standalone values
 * and a gray base scale come first. Then come six blocks of 35 role colors: light, light medium
 * contrast, light high contrast, dark, dark medium contrast and dark high contrast. Every block
 * lists the same roles in the same order, and the role names match those of Material 3's
 * ColorScheme. Many literals repeat under different names, but each val is its own constant, so
 * editing one never changes another.
 */
package com.course.fleura.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB, so 0xFFFF4646 gives alpha FF, red FF, green 46 and
 * blue 46. Keep the leading FF when editing any value in this file. A six-digit literal such as
 * 0xFF4646 would get alpha 00 and draw fully transparent.
 */
val err: Color = Color(0xFFFF4646)
val tert: Color = Color(0xFF8BC34A)

val dividerColor: Color = Color(0xFFD9D9D9)
/**
 * This line and the next two omit the type annotation. Kotlin infers Color from the constructor
 * call, so they behave exactly like the annotated constants.
 */
val noAvail = Color(0xFFFAD1E4)
/**
 * listOrderColor holds the same literal as categ further down. They are separate constants, so if
 * the two should keep matching, a change to one has to be copied to the other.
 */
val listOrderColor = Color(0xFFffebff)
val secColor = Color(0xFFffc107)
/**
 * In the base scale, a larger number means a darker gray: 10 is fa, 20 is f5, 40 is de, 60 is b0,
 * 80 is 94, 100 is 75, 300 is 57 and 500 is 3b. Keep that order when adjusting a step.
 */
val base10: Color = Color(0xFFfafafa)
val base20: Color = Color(0xFFf5f5f5)
/**
 * From here on, the base steps are declared out of scale order (100, 500, 300, 80, 60, 40). Find a
 * step by its name, not by its position in the file.
 */
val base100: Color = Color(0xFF757575)
val base500: Color = Color(0xFF3b3b3b)
val base300: Color = Color(0xFF575757)
val base80: Color = Color(0xFF949494)
val base60: Color = Color(0xFFb0b0b0)
val base40: Color = Color(0xFFdedede)

val categ:Color = Color(0xFFffebff)

val tfbackground = Color(0xFFF8F5F4)

/**
 * The light block starts here, and each role X is followed by its onX partner. In this block the
 * on-colors for primary, secondary, tertiary and error are all ffffff. primaryContainerLight and
 * secondaryContainerLight share ffd9e5.
 */
val primaryLight: Color = Color(0xfff06aa8)
val onPrimaryLight: Color = Color(0xffffffff)
val primaryContainerLight: Color = Color(0xffffd9e5)
val onPrimaryContainerLight: Color = Color(0xff390721)
val secondaryLight: Color = Color(0xff735761)
val onSecondaryLight: Color = Color(0xffffffff)
val secondaryContainerLight: Color = Color(0xffffd9e5)
val onSecondaryContainerLight: Color = Color(0xff2a151e)
val tertiaryLight: Color = Color(0xff7e5537)
val onTertiaryLight: Color = Color(0xffffffff)
val tertiaryContainerLight: Color = Color(0xffffdcc5)
val onTertiaryContainerLight: Color = Color(0xff301400)
val errorLight: Color = Color(0xffba1a1a)
val onErrorLight: Color = Color(0xffffffff)
val errorContainerLight: Color = Color(0xffffdad6)
val onErrorContainerLight: Color = Color(0xff410002)
/**
 * backgroundLight, surfaceLight and surfaceBrightLight all hold fff8f8. The matching three entries
 * in both other light blocks hold the same value.
 */
val backgroundLight: Color = Color(0xfffff8f8)
val onBackgroundLight: Color = Color(0xff21191c)
val surfaceLight: Color = Color(0xfffff8f8)
val onSurfaceLight: Color = Color(0xff21191c)
val surfaceVariantLight: Color = Color(0xfff1dee3)
val onSurfaceVariantLight: Color = Color(0xff514348)
val outlineLight: Color = Color(0xff837378)
val outlineVariantLight: Color = Color(0xffd5c2c7)
/**
 * The scrim role is ff000000 in all six blocks, so it is the only role whose value never varies by
 * theme or contrast level.
 */
val scrimLight: Color = Color(0xff000000)
val inverseSurfaceLight: Color = Color(0xff372e31)
val inverseOnSurfaceLight: Color = Color(0xfffdedf0)
val inversePrimaryLight: Color = Color(0xffffb0ce)
/**
 * The seven entries from surfaceDim to surfaceContainerHighest are identical in all three light
 * blocks (e6d6da, fff8f8, ffffff, fff0f3, faeaee, f4e4e8, eedfe2). A change meant for every light
 * contrast level must be made in three places.
 */
val surfaceDimLight: Color = Color(0xffe6d6da)
val surfaceBrightLight: Color = Color(0xfffff8f8)
val surfaceContainerLowestLight: Color = Color(0xffffffff)
val surfaceContainerLowLight: Color = Color(0xfffff0f3)
val surfaceContainerLight: Color = Color(0xfffaeaee)
val surfaceContainerHighLight: Color = Color(0xfff4e4e8)
val surfaceContainerHighestLight: Color = Color(0xffeedfe2)
/**
 * In the medium contrast light block, every onXContainer color is ffffff, whereas the plain light
 * block uses a distinct value for each. background, onBackground and the inverse surface pair keep
 * the same literals as the light block.
 */
val primaryLightMediumContrast: Color = Color(0xff6a2f49)
val onPrimaryLightMediumContrast: Color = Color(0xffffffff)
val primaryContainerLightMediumContrast: Color = Color(0xffa4607c)
val onPrimaryContainerLightMediumContrast: Color = Color(0xffffffff)
val secondaryLightMediumContrast: Color = Color(0xff553c45)
val onSecondaryLightMediumContrast: Color = Color(0xffffffff)
val secondaryContainerLightMediumContrast: Color = Color(0xff8b6c77)
val onSecondaryContainerLightMediumContrast: Color = Color(0xffffffff)
val tertiaryLightMediumContrast: Color = Color(0xff5e3a1f)
val onTertiaryLightMediumContrast: Color = Color(0xffffffff)
val tertiaryContainerLightMediumContrast: Color = Color(0xff976b4b)
val onTertiaryContainerLightMediumContrast: Color = Color(0xffffffff)
val errorLightMediumContrast: Color = Color(0xff8c0009)
val onErrorLightMediumContrast: Color = Color(0xffffffff)
val errorContainerLightMediumContrast: Color = Color(0xffda342e)
val onErrorContainerLightMediumContrast: Color = Color(0xffffffff)
val backgroundLightMediumContrast: Color = Color(0xfffff8f8)
val onBackgroundLightMediumContrast: Color = Color(0xff21191c)
val surfaceLightMediumContrast: Color = Color(0xfffff8f8)
val onSurfaceLightMediumContrast: Color = Color(0xff21191c)
val surfaceVariantLightMediumContrast: Color = Color(0xfff1dee3)
val onSurfaceVariantLightMediumContrast: Color = Color(0xff4c3f44)
val outlineLightMediumContrast: Color = Color(0xff6a5b60)
val outlineVariantLightMediumContrast: Color = Color(0xff86777b)
val scrimLightMediumContrast: Color = Color(0xff000000)
val inverseSurfaceLightMediumContrast: Color = Color(0xff372e31)
val inverseOnSurfaceLightMediumContrast: Color = Color(0xfffdedf0)
val inversePrimaryLightMediumContrast: Color = Color(0xffffb0ce)
val surfaceDimLightMediumContrast: Color = Color(0xffe6d6da)
val surfaceBrightLightMediumContrast: Color = Color(0xfffff8f8)
val surfaceContainerLowestLightMediumContrast: Color = Color(0xffffffff)
val surfaceContainerLowLightMediumContrast: Color = Color(0xfffff0f3)
val surfaceContainerLightMediumContrast: Color = Color(0xfffaeaee)
val surfaceContainerHighLightMediumContrast: Color = Color(0xfff4e4e8)
val surfaceContainerHighestLightMediumContrast: Color = Color(0xffeedfe2)
val primaryLightHighContrast: Color = Color(0xff410e28)
val onPrimaryLightHighContrast: Color = Color(0xffffffff)
/**
 * Each container role in this high contrast block reuses the literal of the matching base role in
 * the medium contrast block. For example, primaryContainer is 6a2f49 like
 * primaryLightMediumContrast, and errorContainer is 8c0009 like errorLightMediumContrast;
 * secondary and tertiary follow the same pattern.
 */
val primaryContainerLightHighContrast: Color = Color(0xff6a2f49)
val onPrimaryContainerLightHighContrast: Color = Color(0xffffffff)
val secondaryLightHighContrast: Color = Color(0xff321c24)
val onSecondaryLightHighContrast: Color = Color(0xffffffff)
val secondaryContainerLightHighContrast: Color = Color(0xff553c45)
val onSecondaryContainerLightHighContrast: Color = Color(0xffffffff)
val tertiaryLightHighContrast: Color = Color(0xff381b03)
val onTertiaryLightHighContrast: Color = Color(0xffffffff)
val tertiaryContainerLightHighContrast: Color = Color(0xff5e3a1f)
val onTertiaryContainerLightHighContrast: Color = Color(0xffffffff)
val errorLightHighContrast: Color = Color(0xff4e0002)
val onErrorLightHighContrast: Color = Color(0xffffffff)
val errorContainerLightHighContrast: Color = Color(0xff8c0009)
val onErrorContainerLightHighContrast: Color = Color(0xffffffff)
val backgroundLightHighContrast: Color = Color(0xfffff8f8)
val onBackgroundLightHighContrast: Color = Color(0xff21191c)
val surfaceLightHighContrast: Color = Color(0xfffff8f8)
/**
 * onSurfaceLightHighContrast is ff000000 while onBackgroundLightHighContrast stays 21191c. In the
 * light and medium blocks those two roles are equal, so they diverge only here.
 */
val onSurfaceLightHighContrast: Color = Color(0xff000000)
val surfaceVariantLightHighContrast: Color = Color(0xfff1dee3)
val onSurfaceVariantLightHighContrast: Color = Color(0xff2c2125)
val outlineLightHighContrast: Color = Color(0xff4c3f44)
/**
 * outline and outlineVariant share 4c3f44 in this block. That is also the value of
 * onSurfaceVariantLightMediumContrast.
 */
val outlineVariantLightHighContrast: Color = Color(0xff4c3f44)
val scrimLightHighContrast: Color = Color(0xff000000)
val inverseSurfaceLightHighContrast: Color = Color(0xff372e31)
val inverseOnSurfaceLightHighContrast: Color = Color(0xffffffff)
val inversePrimaryLightHighContrast: Color = Color(0xffffe6ed)
val surfaceDimLightHighContrast: Color = Color(0xffe6d6da)
val surfaceBrightLightHighContrast: Color = Color(0xfffff8f8)
val surfaceContainerLowestLightHighContrast: Color = Color(0xffffffff)
val surfaceContainerLowLightHighContrast: Color = Color(0xfffff0f3)
val surfaceContainerLightHighContrast: Color = Color(0xfffaeaee)
val surfaceContainerHighLightHighContrast: Color = Color(0xfff4e4e8)
val surfaceContainerHighestLightHighContrast: Color = Color(0xffeedfe2)
/**
 * The dark block reuses several light-block literals under other roles. primaryDark equals
 * inversePrimaryLight (ffb0ce), onPrimaryContainerDark equals primaryContainerLight (ffd9e5), and
 * inverseOnSurfaceDark equals inverseSurfaceLight (372e31).
 */
val primaryDark: Color = Color(0xffffb0ce)
val onPrimaryDark: Color = Color(0xff531d37)
val primaryContainerDark: Color = Color(0xff6e334d)
val onPrimaryContainerDark: Color = Color(0xffffd9e5)
val secondaryDark: Color = Color(0xffe1bdc9)
val onSecondaryDark: Color = Color(0xff412a33)
val secondaryContainerDark: Color = Color(0xff5a3f49)
val onSecondaryContainerDark: Color = Color(0xffffd9e5)
val tertiaryDark: Color = Color(0xfff1bc97)
val onTertiaryDark: Color = Color(0xff49280e)
val tertiaryContainerDark: Color = Color(0xff633e22)
val onTertiaryContainerDark: Color = Color(0xffffdcc5)
val errorDark: Color = Color(0xffffb4ab)
val onErrorDark: Color = Color(0xff690005)
val errorContainerDark: Color = Color(0xff93000a)
val onErrorContainerDark: Color = Color(0xffffdad6)
/**
 * backgroundDark, surfaceDark and surfaceDimDark share 191114. The same holds in both other dark
 * blocks.
 */
val backgroundDark: Color = Color(0xff191114)
val onBackgroundDark: Color = Color(0xffeedfe2)
val surfaceDark: Color = Color(0xff191114)
val onSurfaceDark: Color = Color(0xffeedfe2)
val surfaceVariantDark: Color = Color(0xff514348)
val onSurfaceVariantDark: Color = Color(0xffd5c2c7)
val outlineDark: Color = Color(0xff9d8c91)
val outlineVariantDark: Color = Color(0xff514348)
val scrimDark: Color = Color(0xff000000)
val inverseSurfaceDark: Color = Color(0xffeedfe2)
val inverseOnSurfaceDark: Color = Color(0xff372e31)
val inversePrimaryDark: Color = Color(0xff8a4a65)
/**
 * The seven entries from surfaceDim to surfaceContainerHighest are identical in all three dark
 * blocks (191114, 40373a, 130c0f, 21191c, 261d20, 30282a, 3c3235). As with the light blocks,
 * editing them for every contrast level means three changes.
 */
val surfaceDimDark: Color = Color(0xff191114)
val surfaceBrightDark: Color = Color(0xff40373a)
val surfaceContainerLowestDark: Color = Color(0xff130c0f)
val surfaceContainerLowDark: Color = Color(0xff21191c)
val surfaceContainerDark: Color = Color(0xff261d20)
val surfaceContainerHighDark: Color = Color(0xff30282a)
val surfaceContainerHighestDark: Color = Color(0xff3c3235)
/**
 * In the medium contrast dark block, every onXContainer color is ff000000. The plain dark block
 * instead pairs each container with a light tint.
 */
val primaryDarkMediumContrast: Color = Color(0xffffb6d2)
val onPrimaryDarkMediumContrast: Color = Color(0xff32021c)
val primaryContainerDarkMediumContrast: Color = Color(0xffc47b98)
val onPrimaryContainerDarkMediumContrast: Color = Color(0xff000000)
val secondaryDarkMediumContrast: Color = Color(0xffe6c1cd)
val onSecondaryDarkMediumContrast: Color = Color(0xff241018)
val secondaryContainerDarkMediumContrast: Color = Color(0xffa98893)
val onSecondaryContainerDarkMediumContrast: Color = Color(0xff000000)
val tertiaryDarkMediumContrast: Color = Color(0xfff5c09b)
val onTertiaryDarkMediumContrast: Color = Color(0xff281000)
val tertiaryContainerDarkMediumContrast: Color = Color(0xffb68765)
val onTertiaryContainerDarkMediumContrast: Color = Color(0xff000000)
val errorDarkMediumContrast: Color = Color(0xffffbab1)
val onErrorDarkMediumContrast: Color = Color(0xff370001)
val errorContainerDarkMediumContrast: Color = Color(0xffff5449)
val onErrorContainerDarkMediumContrast: Color = Color(0xff000000)
val backgroundDarkMediumContrast: Color = Color(0xff191114)
val onBackgroundDarkMediumContrast: Color = Color(0xffeedfe2)
val surfaceDarkMediumContrast: Color = Color(0xff191114)
val onSurfaceDarkMediumContrast: Color = Color(0xfffff9f9)
val surfaceVariantDarkMediumContrast: Color = Color(0xff514348)
val onSurfaceVariantDarkMediumContrast: Color = Color(0xffd9c6cb)
val outlineDarkMediumContrast: Color = Color(0xffb09ea3)
val outlineVariantDarkMediumContrast: Color = Color(0xff8f7f84)
val scrimDarkMediumContrast: Color = Color(0xff000000)
val inverseSurfaceDarkMediumContrast: Color = Color(0xffeedfe2)
val inverseOnSurfaceDarkMediumContrast: Color = Color(0xff30282a)
val inversePrimaryDarkMediumContrast: Color = Color(0xff70344f)
val surfaceDimDarkMediumContrast: Color = Color(0xff191114)
val surfaceBrightDarkMediumContrast: Color = Color(0xff40373a)
val surfaceContainerLowestDarkMediumContrast: Color = Color(0xff130c0f)
val surfaceContainerLowDarkMediumContrast: Color = Color(0xff21191c)
val surfaceContainerDarkMediumContrast: Color = Color(0xff261d20)
val surfaceContainerHighDarkMediumContrast: Color = Color(0xff30282a)
val surfaceContainerHighestDarkMediumContrast: Color = Color(0xff3c3235)
/**
 * In the high contrast dark block, every on-color for primary, secondary, tertiary, error and
 * their containers is ff000000. Primary, secondary and error share fff9f9, while tertiary is
 * fffaf8.
 */
val primaryDarkHighContrast: Color = Color(0xfffff9f9)
val onPrimaryDarkHighContrast: Color = Color(0xff000000)
/**
 * As in the light high contrast block, each container here copies the medium block's base role.
 * primaryContainer ffb6d2 matches primaryDarkMediumContrast, and secondary e6c1cd, tertiary f5c09b
 * and error ffbab1 match theirs.
 */
val primaryContainerDarkHighContrast: Color = Color(0xffffb6d2)
val onPrimaryContainerDarkHighContrast: Color = Color(0xff000000)
val secondaryDarkHighContrast: Color = Color(0xfffff9f9)
val onSecondaryDarkHighContrast: Color = Color(0xff000000)
val secondaryContainerDarkHighContrast: Color = Color(0xffe6c1cd)
val onSecondaryContainerDarkHighContrast: Color = Color(0xff000000)
val tertiaryDarkHighContrast: Color = Color(0xfffffaf8)
val onTertiaryDarkHighContrast: Color = Color(0xff000000)
val tertiaryContainerDarkHighContrast: Color = Color(0xfff5c09b)
val onTertiaryContainerDarkHighContrast: Color = Color(0xff000000)
val errorDarkHighContrast: Color = Color(0xfffff9f9)
val onErrorDarkHighContrast: Color = Color(0xff000000)
val errorContainerDarkHighContrast: Color = Color(0xffffbab1)
val onErrorContainerDarkHighContrast: Color = Color(0xff000000)
val backgroundDarkHighContrast: Color = Color(0xff191114)
val onBackgroundDarkHighContrast: Color = Color(0xffeedfe2)
val surfaceDarkHighContrast: Color = Color(0xff191114)
val onSurfaceDarkHighContrast: Color = Color(0xffffffff)
val surfaceVariantDarkHighContrast: Color = Color(0xff514348)
val onSurfaceVariantDarkHighContrast: Color = Color(0xfffff9f9)
/**
 * outline and outlineVariant both hold d9c6cb here, the same literal as
 * onSurfaceVariantDarkMediumContrast.
 */
val outlineDarkHighContrast: Color = Color(0xffd9c6cb)
val outlineVariantDarkHighContrast: Color = Color(0xffd9c6cb)
val scrimDarkHighContrast: Color = Color(0xff000000)
val inverseSurfaceDarkHighContrast: Color = Color(0xffeedfe2)
val inverseOnSurfaceDarkHighContrast: Color = Color(0xff000000)
val inversePrimaryDarkHighContrast: Color = Color(0xff4b1630)
val surfaceDimDarkHighContrast: Color = Color(0xff191114)
val surfaceBrightDarkHighContrast: Color = Color(0xff40373a)
val surfaceContainerLowestDarkHighContrast: Color = Color(0xff130c0f)
val surfaceContainerLowDarkHighContrast: Color = Color(0xff21191c)
val surfaceContainerDarkHighContrast: Color = Color(0xff261d20)
val surfaceContainerHighDarkHighContrast: Color = Color(0xff30282a)
val surfaceContainerHighestDarkHighContrast: Color = Color(0xff3c3235)

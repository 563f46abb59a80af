/*
 * Declares top-level Compose Color constants for a light and a dark palette, naming each role once
 * per mode under an md_theme_light_ or md_theme_dark_ prefix. Each value is a Color built from a
 * 32-bit literal in 0xAARRGGBB order. Every literal here has an alpha byte of FF, so every color
 * is fully opaque. The constants hold no state and need no call order; they are plain vals read
 * wherever they are imported. Where two constants share a hex value, each repeats the literal
 * rather than referring to the other, so editing one leaves the other unchanged.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * The first block follows the Material 3 color roles: primary, secondary, tertiary, error,
 * background, surface, outline, inverse and surface-container levels. Each "on" color is meant for
 * content drawn on top of the role with the same name.
 */
val md_theme_light_primary = Color(0xFF51A1DB)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFCCE4F1)
val md_theme_light_onPrimaryContainer = Color(0xFF001E31)
val md_theme_light_secondary = Color(0xFF51606E)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFD0E8F9)
val md_theme_light_onSecondaryContainer = Color(0xFF0E1D29)
val md_theme_light_tertiary = Color(0xFF665879)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFECDCFF)
val md_theme_light_onTertiaryContainer = Color(0xFF211633)
val md_theme_light_error = Color(0xFFDC3219)
val md_theme_light_errorContainer = Color(0xFFFFDAD4)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF3F0300)
/**
 * In light mode, background and surface are the same literal, and so are onBackground and
 * onSurface, so color alone cannot tell these roles apart.
 */
val md_theme_light_background = Color(0xFFFFFFFF)
val md_theme_light_onBackground = Color(0xFF282828)
val md_theme_light_surface = Color(0xFFFFFFFF)
val md_theme_light_onSurface = Color(0xFF282828)
/**
 * surfaceVariant repeats the literal of md_theme_light_neutral7, and onSurfaceVariant repeats that
 * of md_theme_light_neutral2. They are separate constants, so retuning a neutral does not retune
 * these roles.
 */
val md_theme_light_surfaceVariant = Color(0xFFEBEBEB)
val md_theme_light_onSurfaceVariant = Color(0xFF666666)
val md_theme_light_outline = Color(0xFF72787E)
val md_theme_light_inverseOnSurface = Color(0xFFF0F0F3)
val md_theme_light_inverseSurface = Color(0xFF2F3133)
/**
 * This inversePrimary shares its literal with md_theme_dark_surfaceTint. The light surfaceTint
 * below shares its literal with md_theme_dark_inversePrimary, so the two modes swap these values
 * and the pairs have to be edited together.
 */
val md_theme_light_inversePrimary = Color(0xFF90CDFF)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF006496)
/**
 * The five surfaceContainer levels run from Lowest to Highest; in light mode Lowest repeats the
 * background literal.
 */
val md_theme_light_surfaceContainerLowest = Color(0xFFFFFFFF)
val md_theme_light_surfaceContainerLow = Color(0xFFF6FAFD)
val md_theme_light_surfaceContainer = Color(0xFFF1F7FC)
val md_theme_light_surfaceContainerHigh = Color(0xFFECF5FB)
val md_theme_light_surfaceContainerHighest = Color(0xFFE7F2FA)

/**
 * The dark block uses the same role suffixes in the same order as the light block, 33 constants
 * each, so every light role has a dark constant with the matching name.
 */
val md_theme_dark_primary = Color(0xFF68B8F2)
val md_theme_dark_onPrimary = Color(0xFF003350)
val md_theme_dark_primaryContainer = Color(0xFF004B72)
/**
 * Four dark on-container colors each reuse the literal of a light container. Dark
 * onPrimaryContainer equals light primaryContainer, dark onSecondaryContainer equals light
 * secondaryContainer, dark onTertiaryContainer equals light tertiaryContainer, and dark
 * onErrorContainer equals light errorContainer.
 */
val md_theme_dark_onPrimaryContainer = Color(0xFFCCE4F1)
val md_theme_dark_secondary = Color(0xFFB9C8D8)
val md_theme_dark_onSecondary = Color(0xFF23323E)
val md_theme_dark_secondaryContainer = Color(0xFF3A4856)
val md_theme_dark_onSecondaryContainer = Color(0xFFD0E8F9)
val md_theme_dark_tertiary = Color(0xFFD0C0E6)
val md_theme_dark_onTertiary = Color(0xFF362B49)
val md_theme_dark_tertiaryContainer = Color(0xFF4D4160)
val md_theme_dark_onTertiaryContainer = Color(0xFFECDCFF)
val md_theme_dark_error = Color(0xFFFFB4A6)
val md_theme_dark_errorContainer = Color(0xFF900F00)
val md_theme_dark_onError = Color(0xFF660800)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD4)
/**
 * Dark background and surface share one literal. That literal reappears as dark
 * surfaceContainerLowest, dark floating_background, dark content_secondary and every dark
 * type-color border.
 */
val md_theme_dark_background = Color(0xFF282828)
val md_theme_dark_onBackground = Color(0xFFF3F3F3)
val md_theme_dark_surface = Color(0xFF282828)
val md_theme_dark_onSurface = Color(0xFFF3F3F3)
val md_theme_dark_surfaceVariant = Color(0xFF42474D)
val md_theme_dark_onSurfaceVariant = Color(0xFFC2C7CE)
val md_theme_dark_outline = Color(0xFF8C9198)
val md_theme_dark_inverseOnSurface = Color(0xFF2F3133)
val md_theme_dark_inverseSurface = Color(0xFFE2E2E5)
val md_theme_dark_inversePrimary = Color(0xFF006496)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFF90CDFF)
val md_theme_dark_surfaceContainerLowest = Color(0xFF282828)
val md_theme_dark_surfaceContainerLow = Color(0xFF2B2F32)
val md_theme_dark_surfaceContainer = Color(0xFF2D3438)
val md_theme_dark_surfaceContainerHigh = Color(0xFF2F383E)
val md_theme_dark_surfaceContainerHighest = Color(0xFF313C44)

/**
 * seed holds the same literal as md_theme_light_primary; the two are separate vals, so changing
 * one leaves the other as it is.
 */
val seed = Color(0xFF51A1DB)

/**
 * Neutral shades come in light and dark pairs numbered 1 to 9, with each pair declared together
 * and light first.
 */
val md_theme_light_neutral1 = Color(0xFF333333)
val md_theme_dark_neutral1 = Color(0xFFF9F9F9)
val md_theme_light_neutral2 = Color(0xFF666666)
val md_theme_dark_neutral2 = Color(0xFFD3D3D3)
val md_theme_light_neutral3 = Color(0xFF999999)
val md_theme_dark_neutral3 = Color(0xFFBBBBBB)
val md_theme_light_neutral4 = Color(0xFFB0B0B0)
val md_theme_dark_neutral4 = Color(0xFF888888)
val md_theme_light_neutral5 = Color(0xFFC9C9C9)
val md_theme_dark_neutral5 = Color(0xFF777777)
val md_theme_light_neutral6 = Color(0xFFE6E6E6)
val md_theme_dark_neutral6 = Color(0xFF5C5C5C)
val md_theme_light_neutral7 = Color(0xFFEBEBEB)
val md_theme_dark_neutral7 = Color(0xFF585858)
val md_theme_light_neutral8 = Color(0xFFF6F6F6)
val md_theme_dark_neutral8 = Color(0xFF4E4E4E)
val md_theme_light_neutral9 = Color(0xFFF8F8F8)
val md_theme_dark_neutral9 = Color(0xFF444444)

/**
 * Extended roles outside the Material set are again paired by mode. light_text is the same literal
 * in both modes, so it stays the same whichever theme is active.
 */
val md_theme_light_extended_divider = Color(0xFFD3D3D3)
val md_theme_dark_extended_divider = Color(0xFF4E4E4E)
val md_theme_light_light_text = Color(0xFFFFFFFF)
val md_theme_dark_light_text = Color(0xFFFFFFFF)
/**
 * Light dark_text repeats the literal of md_theme_light_neutral1.
 */
val md_theme_light_dark_text = Color(0xFF333333)
val md_theme_dark_dark_text = Color(0xFF000000)
val md_theme_light_label = Color(0xFF737373)
val md_theme_dark_label = Color(0xFFBEC3C9)
val md_theme_light_floating_background = Color(0xFFF6F6F6)
val md_theme_dark_floating_background = Color(0xFF282828)
val md_theme_light_floating_item_background = Color(0xFFFFFFFF)
val md_theme_dark_floating_item_background = Color(0xFF373737)
/**
 * Light content_secondary, light floating_background and light neutral8 all share one literal.
 */
val md_theme_light_content_primary = Color(0xFFFFFFFF)
val md_theme_dark_content_primary = Color(0xFF111111)
val md_theme_light_content_secondary = Color(0xFFF6F6F6)
val md_theme_dark_content_secondary = Color(0xFF282828)

val md_theme_light_blue1 = Color(0xFF2167D9)
val md_theme_dark_blue1 = Color(0xFF5293FB)

/**
 * Light red1 repeats the literal of md_theme_light_error.
 */
val md_theme_light_red1 = Color(0xFFDC3219)
val md_theme_dark_red1 = Color(0xFFFF595C)

/**
 * Only yellow3 has both a light and a dark constant; yellow1 and yellow2 are declared for light
 * mode alone. Light yellow3 also reappears in type color 18.
 */
val md_theme_light_yellow1 = Color(0xFFFCF4E1)
val md_theme_light_yellow2 = Color(0xFFE8C47C)
val md_theme_light_yellow3 = Color(0xFFE8AE01)
val md_theme_dark_yellow3 = Color(0xFFFBC523)

val md_theme_light_green1 = Color(0xFFE7F7D7)
val md_theme_dark_green1 = Color(0xFF385140)
/**
 * green2 is the same literal in both modes. Light green3 and light green4 share one literal, but
 * their dark versions differ.
 */
val md_theme_light_green2 = Color(0xFF82C108)
val md_theme_dark_green2 = Color(0xFF82C108)
val md_theme_light_green3 = Color(0xFF168909)
val md_theme_dark_green3 = Color(0xFF6CBC63)
val md_theme_light_green4 = Color(0xFF168909)
val md_theme_dark_green4 = Color(0xFF0D7D00)

/**
 * Twenty numbered type colors follow, each with four constants: a mild background and a mild
 * border for each mode. Every dark border is the dark background literal, so in dark mode a border
 * drawn on that background matches it, and only the fill sets the type apart.
 */
val md_theme_light_typecolor1_mild_background = Color(0xFFFCFAD5)
val md_theme_dark_typecolor1_mild_background = Color(0xFFFFF0A3)
val md_theme_light_typecolor1_mild_border = Color(0xFFE4CE68)
val md_theme_dark_typecolor1_mild_border = Color(0xFF282828)

val md_theme_light_typecolor2_mild_background = Color(0xFFE0ECFA)
val md_theme_dark_typecolor2_mild_background = Color(0xFF92BBEB)
/**
 * For most numbers, the light border repeats the literal of the dark background with the same
 * number. Numbers 1, 3, 5 and 15 are the only ones whose light border differs.
 */
val md_theme_light_typecolor2_mild_border = Color(0xFF92BBEB)
val md_theme_dark_typecolor2_mild_border = Color(0xFF282828)

val md_theme_light_typecolor3_mild_background = Color(0xFFFBE7C5)
val md_theme_dark_typecolor3_mild_background = Color(0xFFF5B41D)
val md_theme_light_typecolor3_mild_border = Color(0xFFDDBE8E)
val md_theme_dark_typecolor3_mild_border = Color(0xFF282828)

val md_theme_light_typecolor4_mild_background = Color(0xFFE1D3EF)
val md_theme_dark_typecolor4_mild_background = Color(0xFFC4A8E0)
val md_theme_light_typecolor4_mild_border = Color(0xFFC4A8E0)
val md_theme_dark_typecolor4_mild_border = Color(0xFF282828)

val md_theme_light_typecolor5_mild_background = Color(0xFFE9E0D5)
val md_theme_dark_typecolor5_mild_background = Color(0xFFB49776)
val md_theme_light_typecolor5_mild_border = Color(0xFFCFB9A2)
val md_theme_dark_typecolor5_mild_border = Color(0xFF282828)

val md_theme_light_typecolor6_mild_background = Color(0xFFFBE4E8)
val md_theme_dark_typecolor6_mild_background = Color(0xFFF5B2BF)
val md_theme_light_typecolor6_mild_border = Color(0xFFF5B2BF)
val md_theme_dark_typecolor6_mild_border = Color(0xFF282828)

val md_theme_light_typecolor7_mild_background = Color(0xFFBFE2EB)
val md_theme_dark_typecolor7_mild_background = Color(0xFF5AB5CB)
val md_theme_light_typecolor7_mild_border = Color(0xFF5AB5CB)
val md_theme_dark_typecolor7_mild_border = Color(0xFF282828)

val md_theme_light_typecolor8_mild_background = Color(0xFFECED9C)
val md_theme_dark_typecolor8_mild_background = Color(0xFFBFBE58)
val md_theme_light_typecolor8_mild_border = Color(0xFFBFBE58)
val md_theme_dark_typecolor8_mild_border = Color(0xFF282828)

val md_theme_light_typecolor9_mild_background = Color(0xFFCCEFDB)
val md_theme_dark_typecolor9_mild_background = Color(0xFF66D094)
val md_theme_light_typecolor9_mild_border = Color(0xFF66D094)
val md_theme_dark_typecolor9_mild_border = Color(0xFF282828)

val md_theme_light_typecolor10_mild_background = Color(0xFFC4D4F5)
val md_theme_dark_typecolor10_mild_background = Color(0xFF7299E8)
val md_theme_light_typecolor10_mild_border = Color(0xFF7299E8)
val md_theme_dark_typecolor10_mild_border = Color(0xFF282828)

val md_theme_light_typecolor11_mild_background = Color(0xFFFFFF99)
val md_theme_dark_typecolor11_mild_background = Color(0xFFC9C929)
val md_theme_light_typecolor11_mild_border = Color(0xFFC9C929)
val md_theme_dark_typecolor11_mild_border = Color(0xFF282828)

val md_theme_light_typecolor12_mild_background = Color(0xFFA6F1FC)
val md_theme_dark_typecolor12_mild_background = Color(0xFF66D0F7)
val md_theme_light_typecolor12_mild_border = Color(0xFF66D0F7)
val md_theme_dark_typecolor12_mild_border = Color(0xFF282828)

val md_theme_light_typecolor13_mild_background = Color(0xFFF8D0A6)
val md_theme_dark_typecolor13_mild_background = Color(0xFFD28E47)
val md_theme_light_typecolor13_mild_border = Color(0xFFD28E47)
val md_theme_dark_typecolor13_mild_border = Color(0xFF282828)

val md_theme_light_typecolor14_mild_background = Color(0xFFDEBCFF)
val md_theme_dark_typecolor14_mild_background = Color(0xFFB592D8)
val md_theme_light_typecolor14_mild_border = Color(0xFFB592D8)
val md_theme_dark_typecolor14_mild_border = Color(0xFF282828)

val md_theme_light_typecolor15_mild_background = Color(0xFFDACFB8)
val md_theme_dark_typecolor15_mild_background = Color(0xFFA79B8F)
val md_theme_light_typecolor15_mild_border = Color(0xFFAE9478)
val md_theme_dark_typecolor15_mild_border = Color(0xFF282828)

val md_theme_light_typecolor16_mild_background = Color(0xFFFFBFBF)
val md_theme_dark_typecolor16_mild_background = Color(0xFFE27979)
val md_theme_light_typecolor16_mild_border = Color(0xFFE27979)
val md_theme_dark_typecolor16_mild_border = Color(0xFF282828)

val md_theme_light_typecolor17_mild_background = Color(0xFF9BD2DF)
val md_theme_dark_typecolor17_mild_background = Color(0xFF48ADC5)
val md_theme_light_typecolor17_mild_border = Color(0xFF48ADC5)
val md_theme_dark_typecolor17_mild_border = Color(0xFF282828)

/**
 * Type color 18 reuses the literal of md_theme_light_yellow3 for both its dark background and its
 * light border.
 */
val md_theme_light_typecolor18_mild_background = Color(0xFFFFD966)
val md_theme_dark_typecolor18_mild_background = Color(0xFFE8AE01)
val md_theme_light_typecolor18_mild_border = Color(0xFFE8AE01)
val md_theme_dark_typecolor18_mild_border = Color(0xFF282828)

val md_theme_light_typecolor19_mild_background = Color(0xFFA6E3C1)
val md_theme_dark_typecolor19_mild_background = Color(0xFF08B855)
val md_theme_light_typecolor19_mild_border = Color(0xFF08B855)
val md_theme_dark_typecolor19_mild_border = Color(0xFF282828)

val md_theme_light_typecolor20_mild_background = Color(0xFFF8C8E4)
val md_theme_dark_typecolor20_mild_background = Color(0xFFF3A4B4)
val md_theme_light_typecolor20_mild_border = Color(0xFFF3A4B4)
val md_theme_dark_typecolor20_mild_border = Color(0xFF282828)

/**
 * brand_color has a single value with no md_theme prefix and no light or dark pair.
 */
val brand_color = Color(0xFF003399)

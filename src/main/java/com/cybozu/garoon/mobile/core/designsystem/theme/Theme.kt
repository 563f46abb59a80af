/*
 * Provides the app's Material 3 theme, with light and dark colour schemes and extended colours all
 * chosen from one darkMode flag. GaroonMobileTheme puts the flag and the extended colours into
 * composition locals and wraps content in MaterialTheme. Code inside it reads the extra colours
 * through MaterialTheme.extendColors and the chosen mode through isDarkTheme. Corner radii come
 * from MaterialTheme.cornerRadius, which needs no composition. Outside GaroonMobileTheme the
 * locals fall back to their light defaults.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Built from the md_theme_light_* tokens; any ColorScheme role not passed here keeps the default
 * that Material's lightColorScheme gives it.
 */
val lightColorScheme: ColorScheme = androidx.compose.material3.lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    onSecondaryContainer = md_theme_light_onSecondaryContainer,
    tertiary = md_theme_light_tertiary,
    onTertiary = md_theme_light_onTertiary,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    error = md_theme_light_error,
    errorContainer = md_theme_light_errorContainer,
    onError = md_theme_light_onError,
    onErrorContainer = md_theme_light_onErrorContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    outline = md_theme_light_outline,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    inverseSurface = md_theme_light_inverseSurface,
    inversePrimary = md_theme_light_inversePrimary,
    surfaceTint = md_theme_light_surfaceTint,
    surfaceContainerLowest = md_theme_light_surfaceContainerLowest,
    surfaceContainerLow = md_theme_light_surfaceContainerLow,
    surfaceContainer = md_theme_light_surfaceContainer,
    surfaceContainerHigh = md_theme_light_surfaceContainerHigh,
    surfaceContainerHighest = md_theme_light_surfaceContainerHighest,
)

/**
 * Mirrors lightColorScheme role by role with the md_theme_dark_* tokens, so both modes set the
 * same roles.
 */
val darkColorScheme: ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    error = md_theme_dark_error,
    errorContainer = md_theme_dark_errorContainer,
    onError = md_theme_dark_onError,
    onErrorContainer = md_theme_dark_onErrorContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    outline = md_theme_dark_outline,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    inverseSurface = md_theme_dark_inverseSurface,
    inversePrimary = md_theme_dark_inversePrimary,
    surfaceTint = md_theme_dark_surfaceTint,
    surfaceContainerLowest = md_theme_dark_surfaceContainerLowest,
    surfaceContainerLow = md_theme_dark_surfaceContainerLow,
    surfaceContainer = md_theme_dark_surfaceContainer,
    surfaceContainerHigh = md_theme_dark_surfaceContainerHigh,
    surfaceContainerHighest = md_theme_dark_surfaceContainerHighest,
)

/**
 * Defaults to the light set, so a composable rendered without GaroonMobileTheme still gets
 * extended colours instead of failing. As a static local, a change of value recomposes the whole
 * provided subtree rather than only its readers.
 */
private val LocalExtendColors = staticCompositionLocalOf { lightExtendColors }

/**
 * The false default matches the light fallback of LocalExtendColors, so unthemed content reports
 * light mode consistently.
 */
private val LocalDarkTheme = staticCompositionLocalOf { false }

/**
 * The radii do not change with the theme, so they are read outside composition too (draw scopes).
 */
private val garoonCornerRadius = CornerRadius(
    appmenu = radius_appmenu,
    content = radius_content,
    subcontent = radius_subcontent,
)

/**
 * darkMode picks the dark or light colour scheme and extended colours; MainActivity passes the
 * user's theme setting resolved against the system.
 */
@Composable
fun GaroonMobileTheme(
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both locals and the colour scheme below come from the same darkMode, so isDarkTheme,
    // extendColors and MaterialTheme.colorScheme agree everywhere inside content.
    CompositionLocalProvider(
        LocalDarkTheme provides darkMode,
        LocalExtendColors provides if (darkMode) darkExtendColors else lightExtendColors,
    ) {
        // MaterialTheme sits inside the provider, so content sees the Material locals and the
        // extended ones together.
        MaterialTheme(
            colorScheme = if (darkMode) darkColorScheme else lightColorScheme,
            typography = Typography,
            content = content,
        )
    }
}

/**
 * Resolves to whatever the nearest GaroonMobileTheme provided; for example, with darkMode true it
 * is darkExtendColors.
 */
val MaterialTheme.extendColors: ExtendColors
    /**
     * Must be read during composition because it reads a composition local; ReadOnlyComposable
     * marks that the getter itself emits no UI.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendColors.current

/**
 * Not composable, so it can be read from draw scopes; it returns the same shared instance in both
 * modes.
 */
val MaterialTheme.cornerRadius: CornerRadius
    get() = garoonCornerRadius

/**
 * The dark mode chosen by the enclosing GaroonMobileTheme, which may differ from the system's.
 */
@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = LocalDarkTheme.current

/*
 * Provides AppTypography through a static composition local, returned when no provider sets
 * another value.
 */
package app.typography

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalTypography = staticCompositionLocalOf { defaultTypography }

private val defaultTypography
    get() = AppTypography

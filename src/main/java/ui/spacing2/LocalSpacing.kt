/*
 * Exposes a composition local for Spacing, which falls back to a new Spacing when no value is
 * provided.
 */
package ui.spacing2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalSpacing = staticCompositionLocalOf { Spacing() }

val getLocalSpacing: ProvidableCompositionLocal<Spacing>
    get() = LocalSpacing

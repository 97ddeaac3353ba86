/*
 * Supplies the colors of counter badges through a static composition local that falls back to the
 * dark preset. lightColors and darkColors each pair a background preset with its matching text
 * preset, so callers provide one of them to switch themes.
 */
package app.designsystem.counters

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.counter.CounterBackgroundColorsPresets
import app.theme.counter.CounterTextColorsPresets

object CounterDefaults {

// Falls back to the dark colors when no value is provided.
val counterColors: ProvidableCompositionLocal<CounterColors> = staticCompositionLocalOf { darkColors() }

/**
 * Builds a new CounterColors on every call.
 */
fun lightColors() = CounterColors(
    background = CounterBackgroundColorsPresets.lightColors(),
    textColor = CounterTextColorsPresets.lightTextColors()
)

fun darkColors() = CounterColors(
    background = CounterBackgroundColorsPresets.darkColors(),
    textColor = CounterTextColorsPresets.darkTextColors()
)
}

package palette

import app.theme.counter.CounterBackgroundColorsPresets

/** Fixed colours of the floating action button: its count badge takes the counters' danger fill. */
object AppColors {
    val badgeBackground = CounterBackgroundColorsPresets.lightColors().danger
}

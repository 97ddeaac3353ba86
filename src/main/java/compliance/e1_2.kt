package compliance

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Scrim colors of a system bar for light and dark mode.
 */
public class e1_2 private constructor(
    /**
     * The color used when the bar is light.
     */
    private val lightScrim: Int,
    /**
     * The color used when the bar is dark.
     */
    public val darkScrim: Int,
    /**
     * The night mode value; [Configuration.UI_MODE_NIGHT_UNDEFINED] makes [e] return a
     * transparent color.
     */
    public val nightMode: Int,
    /**
     * A callback to detect if the specified [Resources] uses dark mode.
     */
    public val detectDarkMode: (Resources) -> Boolean
) {
    public companion object {

        /**
         * nightMode is always 0, which equals UI_MODE_NIGHT_UNDEFINED, so e() returns transparent
         * for every style built here.
         */
        fun b(
            @ColorInt lightScrim: Int,
            @ColorInt darkScrim: Int,
            detectDarkMode: (Resources) -> Boolean = { resources -> d(resources) }
        ) = e1_2(lightScrim, darkScrim, 0, detectDarkMode)

        private fun d(resources: Resources): Boolean {
            // Only the night bits of uiMode count. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // both read as light.
            return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * Ignores nightMode, unlike e(), so it always returns one of the two scrims.
     */
    public fun d(isDark: Boolean): Int {
        return if (isDark) {
            darkScrim
        } else {
            lightScrim
        }
    }

    public fun e(isDark: Boolean): Int {
        return if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            Color.TRANSPARENT
        } else {
            if (isDark) {
                darkScrim
            } else {
                lightScrim
            }
        }
    }
}

package filtertag

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This class represents the data that are required to render a FilterTag.
 * It is responsible to return the proper data based on the provided theme
 *
 * @property startIconLight the light theme leading icon
 * @property startIconDark the dark theme leading icon
 * @property endIconLight the light theme trailing icon
 * @property endIconDark the dark theme trailing icon
 * @property backgroundColorLight hex string of the light theme background color
 * @property backgroundColorDark hex string of the dark theme background color
 * @property borderColorLight hex string of the light theme border color
 * @property borderColorDark hex string of the dark theme border color
 * @property textColorLight hex string of the light theme text color
 * @property textColorDark hex string of the dark theme text color
 */
data class FilterTagAttributes(
    val startIconLight: String? = null,
    val startIconDark: String? = null,
    val endIconLight: String? = null,
    val endIconDark: String? = null,
    val backgroundColorLight: String? = null,
    val backgroundColorDark: String? = null,
    val borderColorLight: String? = null,
    val borderColorDark: String? = null,
    val textColorLight: String? = null,
    val textColorDark: String? = null,
) {
    /**
     * Property exposing the proper leading icon based on provided theme.
     */
    val leadingIcon: String?
        @Composable get() = if (isSystemInDarkTheme()) startIconDark else startIconLight

    /**
     * Property exposing the proper trailing icon based on provided theme.
     */
    val trailingIcon: String?
        @Composable get() = if (isSystemInDarkTheme()) endIconDark else endIconLight

    /**
     * Property exposing the proper color of the background based on the provided theme.
     * Returns null when the color is missing or cannot be parsed.
     */
    val backgroundColor: Color?
        @Composable get() {
            val color = if (isSystemInDarkTheme()) backgroundColorDark else backgroundColorLight

            // A missing color for the active theme yields null; the other theme's value is never
            // used as a fallback.
            color?.let {
                try {
                    // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB", so "#FF0000" becomes
                    // opaque red; text it cannot parse throws and ends in null.
                    return Color(android.graphics.Color.parseColor(it))
                } catch (e: Exception) {
                    // do nothing
                }
            }
            return null
        }

    /**
     * Property exposing the proper color of the border based on the provided theme.
     * Returns null when the color is missing or cannot be parsed.
     */
    val borderColor: Color?
        @Composable get() {
            // Follows the same rules as backgroundColor: the active theme only, with null when
            // missing or unparsable.
            val color = if (isSystemInDarkTheme()) borderColorDark else borderColorLight

            color?.let {
                try {
                    return Color(android.graphics.Color.parseColor(it))
                } catch (e: Exception) {
                    // do nothing
                }
            }
            return null
        }

    /**
     * Property exposing the proper color of the text based on the provided theme.
     * Returns null when the color is missing or cannot be parsed.
     */
    val textColor: Color?
        @Composable get() {
            // Follows the same rules as backgroundColor: the active theme only, with null when
            // missing or unparsable.
            val color = if (isSystemInDarkTheme()) textColorDark else textColorLight

            color?.let {
                try {
                    return Color(android.graphics.Color.parseColor(it))
                } catch (e: Exception) {
                    // do nothing
                }
            }
            return null
        }

    companion object {
        /**
         * A single shared instance with every field null, so all theme getters return null for it.
         */
        private val EMPTY = FilterTagAttributes()
        fun getEmpty() = EMPTY
    }
}

package app.graphics

import androidx.compose.ui.graphics.Color

/**
 * A colour kept as the packed Long of a Compose [Color], so colour scales and state holders can
 * store it as a plain number.
 */
@JvmInline
value class Color2(val value: Long) {

    fun toLong(): Long = value

    companion object {
        /** The unset colour, for state sets that leave a state unpainted. */
        val unspecified: Color = Color.Unspecified

        fun valuesEqual(first: Long, second: Long): Boolean = first == second

        fun hashCodeOf(value: Long): Int = value.hashCode()

        fun toStringOf(value: Long): String = Color(value.toULong()).toString()

        fun valuesEqual(first: Color, second: Color): Boolean = first == second

        fun hashCodeOf(value: Color): Int = value.hashCode()

        fun toStringOf(value: Color): String = value.toString()

        /** The packed value of the colour of an ARGB int, such as Color.parseColor gives. */
        fun fromArgb(argb: Int): Long = Color(argb).value.toLong()

        /** The packed value of the unset colour: the caller's default applies. */
        fun defaultColor(): Long = Color.Unspecified.value.toLong()
    }
}

/*
 * Holds a non-blank text with a light/dark colour pair, optional typography and line limit, plus a
 * list of formattings filled after construction through addFormattings. Equality, hashing,
 * toString and parceling use only the four constructor fields, so a copy read back from a parcel
 * starts with no formattings.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.FormattingRange

/**
 * Theme-aware text entity.
 *
 * @property text The plain-text content.
 * @property color A [ThemedHexColor] (light + dark pair) for the text foreground color.
 * @property typography Optional typography token.
 * @property maxLines Maximum number of lines to display. Must be positive when set.
 */
data class GarneBex(
    override val text: NonBlankString,
    val color: ThemedHexColor,
    val typography: TypographyToken? = null,
    val maxLines: Int? = null,
) : ProgressiveText {

    /**
     * Rejects a zero or negative limit with IllegalArgumentException, also when CREATOR rebuilds
     * the object; null passes.
     */
    init {
        require(maxLines == null || maxLines > 0) { "maxLines must be greater than zero" }
    }

    val formattings: MutableList<TextFormatting> = ArrayList()

    /**
     * A range formatting is added only when it fits the text, an icon is always added, and any
     * other TextFormatting type matches no branch and is dropped; duplicates are not checked.
     */
    fun addFormattings(vararg textFormattings: TextFormatting) {
        for (f in textFormattings) {
            when (f) {
                is RangeFormatting -> {
                    if (fitsRange(text.value.length, f.range)) this.formattings.add(f)
                }
                is Icon -> this.formattings.add(f)
            }
        }
    }

    // A range fits when the text is non-empty and reaches both of the range's bounds.
    private fun fitsRange(textLength: Int, range: FormattingRange): Boolean {
        if (textLength == 0) return false
        // Example: for a 5-character text, a range with bounds 2 and 5 fits, while bounds 2 and 6
        // are rejected.
        return textLength >= range.lowerBound && textLength >= range.upperBound
    }

    val plainText: String get() = text.value

    fun resolve(isDark: Boolean): HexColor = color.select(isDark)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarneBex) return false
        if (text != other.text) return false
        if (color != other.color) return false
        if (typography != other.typography) return false
        if (maxLines != other.maxLines) return false
        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal objects hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (typography?.hashCode() ?: 0)
        result = 31 * result + (maxLines?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GarneBex(text=$text, color=$color, typography=$typography, maxLines=$maxLines)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        color.writeToParcel(dest, flags)
        // Each nullable field is preceded by a 0/1 presence flag, so maxLines = 3 writes 1 then 3,
        // and null writes only 0.
        if (typography == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            typography.writeToParcel(dest, flags)
        }
        if (maxLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxLines)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GarneBex> = object : Parcelable.Creator<GarneBex> {
            // Reads in write order: text, then color, then the flag and value for typography and
            // for maxLines; any mismatch would shift every later read.
            override fun createFromParcel(source: Parcel) = GarneBex(
                text = NonBlankString.CREATOR.createFromParcel(source),
                color = ThemedHexColor.CREATOR.createFromParcel(source),
                typography = if (source.readInt() == 0) null else TypographyToken.CREATOR.createFromParcel(source),
                maxLines = if (source.readInt() != 0) source.readInt() else null,
            )

            override fun newArray(size: Int): Array<GarneBex?> = arrayOfNulls(size)
        }
    }
}

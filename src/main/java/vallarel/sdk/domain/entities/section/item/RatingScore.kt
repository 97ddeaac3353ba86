/*
 * Pairs a rating value with a display size, a button style and optional prefix and suffix labels.
 * It also derives a rating count from the suffix when that suffix parses as an integer. Equality,
 * hashing, the text form and parceling cover only the five constructor fields. ratingCount is
 * never stored; it is recomputed whenever an instance is built, including by CREATOR. Both enums
 * travel as their name strings.
 */
package vallarel.sdk.domain.entities.section.item

import app.sections2.ButtonStyle

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.SizeScale

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.rating.RatingCount
import vallarel.sdk.domain.entities.rating.RatingValue

/**
 * A suffix of "120" yields RatingCount(120), while "1.2k", a value past Int range, or a null
 * suffix yields null, because toIntOrNull accepts only a whole number that fits in an Int.
 */
public class RatingScore(
    public val ratingValue: RatingValue,
    public val size: SizeScale,
    public val style: ButtonStyle,
    public val suffixLabel: NonBlankString?,
    public val prefixLabel: NonBlankString?
) : Parcelable {

    // A numeric suffix label is read as the rating count
    public val ratingCount: RatingCount? = suffixLabel?.value?.toIntOrNull()?.let { RatingCount(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingScore) return false

        if (ratingValue != other.ratingValue) return false
        if (size != other.size) return false
        if (style != other.style) return false
        if (suffixLabel != other.suffixLabel) return false
        return prefixLabel == other.prefixLabel
    }

    override fun describeContents(): Int = 0

    override fun hashCode(): Int = (((ratingValue.hashCode() * 31 +
            size.hashCode()) * 31 +
            style.hashCode()) * 31 +
            (suffixLabel?.hashCode() ?: 0)) * 31 +
            (prefixLabel?.hashCode() ?: 0)

    override fun toString(): String = "RatingScore(" +
            "ratingValue=$ratingValue, " +
            "size=$size, " +
            "style=$style, " +
            "suffixLabel=$suffixLabel, " +
            "prefixLabel=$prefixLabel" +
            ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ratingValue.writeToParcel(dest, flags)
        // Enums are written by name rather than ordinal, so reading them back depends on valueOf
        // finding that exact name. A name missing from the reading side's enum throws
        // IllegalArgumentException.
        dest.writeString(size.name)
        dest.writeString(style.name)
        if (suffixLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            suffixLabel.writeToParcel(dest, flags)
        }
        if (prefixLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prefixLabel.writeToParcel(dest, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<RatingScore> {
        /**
         * Reads in write order: rating value, size name, style name, then the flag-guarded suffix
         * and prefix. The !! throws if a name string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): RatingScore {
            val ratingValue = RatingValue.CREATOR.createFromParcel(parcel)
            val sizeName = parcel.readString()!!
            val rsSize = SizeScale.valueOf(sizeName)
            val buttonStyleName = parcel.readString()!!
            return RatingScore(
                ratingValue = ratingValue,
                size = rsSize,
                style = ButtonStyle.valueOf(buttonStyleName),
                suffixLabel = if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel) else null,
                prefixLabel = if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<RatingScore?> = arrayOfNulls(size)
    }
}

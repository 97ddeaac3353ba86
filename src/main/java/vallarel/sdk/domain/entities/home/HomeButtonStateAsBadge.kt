/*
 * Badge variant of OrderState: a positive count shown with themed text and background colors,
 * parcelled field by field. create builds it from raw nullable strings and returns null if either
 * color pair fails to convert or the count is not positive.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Attribute for badge button appearance
 */
data class HomeButtonStateAsBadge(
    val value: Int,
    val textColor: ThemedHexColor,
    val badgeBgColors: ThemedHexColor
) : OrderState() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeButtonStateAsBadge> {
            // Reads in the same order that writeToParcel writes: the int, then the text color,
            // then the background color.
            override fun createFromParcel(source: Parcel) =
                HomeButtonStateAsBadge(
                    source.readInt(),
                    ThemedHexColor.CREATOR.createFromParcel(source),
                    ThemedHexColor.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int) = arrayOfNulls<HomeButtonStateAsBadge>(size)
        }

        internal fun create(
            value: Int?,
            backgroundColor: String?,
            backgroundColorDark: String?,
            textColor: String?,
            textColorDark: String?
        ): HomeButtonStateAsBadge? {
            val badgeBgColor = ThemedHexColor.create(backgroundColor, backgroundColorDark) ?: return null
            val textBadgeColor = ThemedHexColor.create(textColor, textColorDark) ?: return null
            // Only counts above zero make a badge, so 0, negatives and null give null. The colors
            // are checked first, so a bad color returns null even when the count is valid.
            return if (value != null && value > 0) HomeButtonStateAsBadge(value, textBadgeColor, badgeBgColor)
            else null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        textColor.writeToParcel(dest, flags)
        badgeBgColors.writeToParcel(dest, flags)
    }
}

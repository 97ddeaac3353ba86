/*
 * Badge form of a header button indicator: a positive count shown with themed text and background
 * colors. create builds it from raw nullable values and returns null when any part is unusable.
 * The parcel holds the value, then the text color, then the background color, and the creator
 * reads them back in that order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor

data class HeaderButtonIndicatorStateAsBadge(
    val value: Int,
    val textColor: ThemedHexColor,
    val badgeBgColors: ThemedHexColor
) : HeaderButtonIndicatorState() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        // The text color goes before the background color, the same order createFromParcel uses
        // when it reads them.
        textColor.writeToParcel(dest, flags)
        badgeBgColors.writeToParcel(dest, flags)
    }

    companion object HeaderButtonIndicatorStateAsBadgeCompanion {

        @JvmField
        val CREATOR: Parcelable.Creator<HeaderButtonIndicatorStateAsBadge> =
            HeaderButtonIndicatorStateAsBadgeCreator()

        fun create(
            value: Int?,
            backgroundColor: String?,
            backgroundColorDark: String?,
            textColor: String?,
            textColorDark: String?
        ): HeaderButtonIndicatorStateAsBadge? {

            // If either color pair cannot be turned into a ThemedHexColor, no badge is made. Both
            // colors are checked before the value.
            val themedBgColor =
                ThemedHexColor.fromHexStrings(backgroundColor, backgroundColorDark) ?: return null

            val garneBexColor =
                ThemedHexColor.fromHexStrings(textColor, textColorDark) ?: return null


            // A missing, zero or negative value means no badge. For example, 0 or -2 gives null,
            // while 3 gives a badge showing 3.
            val positiveValueOrNull = value?.takeIf { it > 0 }
            return if (positiveValueOrNull == null) {
                null
            } else {
                HeaderButtonIndicatorStateAsBadge(
                    value = positiveValueOrNull,
                    textColor = garneBexColor,
                    badgeBgColors = themedBgColor
                )
            }
        }
    }

    class HeaderButtonIndicatorStateAsBadgeCreator :
        Parcelable.Creator<HeaderButtonIndicatorStateAsBadge> {

        override fun createFromParcel(parcel: Parcel): HeaderButtonIndicatorStateAsBadge {
            // Named arguments are evaluated in source order, so the text color is read before the
            // background color, matching writeToParcel.
            return HeaderButtonIndicatorStateAsBadge(
                value = parcel.readInt(),
                textColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                badgeBgColors = ThemedHexColor.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out HeaderButtonIndicatorStateAsBadge?> {
            return arrayOfNulls(size)
        }

    }
}

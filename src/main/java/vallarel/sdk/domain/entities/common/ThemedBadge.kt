package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * Light and dark theme variants of a [Badge].
 */
public class ThemedBadge private constructor(
    public val light: Badge,
    public val dark: Badge
) : RootObject, Parcelable {
    /**
     * Selects the badge with based on the provided boolean parameter
     *
     * @param isDark the boolean parameter to decide the selected themed badge
     * @return selected badge
     */
    public fun select(isDark: Boolean): Badge {
        // A two-branch when on a Boolean is exhaustive, so every call returns one of the two
        // stored badges.
        return when (isDark) {
            true -> dark
            false -> light
        }
    }

    public companion object {

        //region Builder
        /**
         * Returns a class instance using the provided inputs
         *
         * A [Badge] can use this method to construct a ThemedBadge.
         * If a [Badge] fails to be constructed then it is considered missing.
         * This method only fails if neither dark nor light variants can be created.
         *
         * This method takes the following parameters:
         *
         * @param text the text of the [Badge].
         * @param textColor the light theme text color of the [Badge].
         * @param backgroundColor the light theme background color badge.
         * @param textColorDark the dark theme text color of the [Badge].
         * @param backgroundColorDark the dark theme background color badge.
         * @param secondaryText the formatted secondary text to be displayed next to the badge text
         * @param secondaryTextColor the light theme text color of the formatted secondary text
         * @param secondaryBackgroundColor the light theme background color of the formatted secondary text
         * @param secondaryTextColorDark the dark theme text color of the formatted secondary text
         * @param secondaryBackgroundColorDark the dark theme background color of the formatted secondary text
         * @param iconUrl the light theme url of the icon to be rendered inside the [Badge].
         * @param iconUrlDark the dark theme url of the icon to be rendered inside the [Badge].
         * @param textSize the text size of the [Badge] text values.
         * @param tooltip the optional tooltip to show when the [Badge] is clicked.
         * @param action the optional action to perform when the [Badge] is clicked.
         * @param shouldAppendIcon whether the icon of the [Badge] is appended.
         * @param iconWidth the optional width of the icon of the [Badge].
         *
         * Returns null if both the dark theme and the light theme property values are invalid.
         *
         */
        public fun create(
            text: String?,
            textColor: String?,
            backgroundColor: String?,
            textColorDark: String?,
            backgroundColorDark: String?,
            secondaryText: String? = null,
            secondaryTextColor: String? = null,
            secondaryBackgroundColor: String? = null,
            secondaryTextColorDark: String? = null,
            secondaryBackgroundColorDark: String? = null,
            iconUrl: String?,
            iconUrlDark: String?,
            textSize: Int? = null,
            tooltip: String? = null,
            action: Action? = null,
            shouldAppendIcon: Boolean = false,
            iconWidth: Int? = null
        ): ThemedBadge? {

            // Attempt to create light badge
            val lightBadge = Badge.create(
                text = text,
                textColor = textColor,
                backgroundColor = backgroundColor,
                secondaryText = secondaryText,
                secondaryTextColor = secondaryTextColor,
                secondaryBackgroundColor = secondaryBackgroundColor,
                shouldAppendIcon = shouldAppendIcon,
                iconUrl = iconUrl,
                textSize = textSize,
                tooltip = tooltip,
                action = action,
                iconWidth = iconWidth
            )

            // Attempt to create dark badge
            val darkBadge = Badge.create(
                text = text,
                textColor = textColorDark,
                backgroundColor = backgroundColorDark,
                secondaryText = secondaryText,
                secondaryTextColor = secondaryTextColorDark,
                secondaryBackgroundColor = secondaryBackgroundColorDark,
                shouldAppendIcon = shouldAppendIcon,
                iconUrl = iconUrlDark,
                textSize = textSize,
                tooltip = tooltip,
                action = action,
                iconWidth = iconWidth
            )

            // Missing variants are filled from the one that exists, so callers of select never
            // need a null check. For example, with valid dark colors but unparseable light colors,
            // both light and dark hold the dark badge.
            return when {
                // Handle case: Both light and dark badge creation failed
                lightBadge == null && darkBadge == null -> null

                // Handle case: only the dark badge exists
                lightBadge == null && darkBadge != null -> {
                    // The same instance fills both slots; after parcelling, light and dark become
                    // two equal but separate objects.
                    return ThemedBadge(darkBadge, darkBadge)
                }

                // Handle case: only the light badge exists
                darkBadge == null && lightBadge != null -> {
                    return ThemedBadge(lightBadge, lightBadge)
                }

                // Handle case: both light and dark badges exist
                lightBadge != null && darkBadge != null -> {
                    // Both text and secondaryText are shared by the variants; only colors and the
                    // icon URL differ per theme.
                    return ThemedBadge(lightBadge, darkBadge)
                }

                else -> null
            }
        }
        //endregion

        //region CREATOR
        /**
         * Method that's used to recreate an instance of type [ThemedBadge] from [Parcel].
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ThemedBadge> = object : Parcelable.Creator<ThemedBadge> {
            // The reads must follow writeToParcel's order, light then dark. The double-bang
            // asserts that neither was written as null, which the builder guarantees.
            override fun createFromParcel(inParcel: Parcel): ThemedBadge = with(inParcel) {
                ThemedBadge(
                    light = readParcelable(Badge::class.java.classLoader)!!,
                    dark = readParcelable(Badge::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ThemedBadge?> = arrayOfNulls(size)
        }
        //endregion
    }

    //region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedBadge) return false
        return (light == other.light) && (dark == other.dark)
    }
    // endregion

    override fun hashCode(): Int {
        var result = light.hashCode()
        result = 31 * result + dark.hashCode()
        return result
    }

    /**
     * Light is written before dark; createFromParcel depends on this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(light, flags)
        writeParcelable(dark, flags)
    }

    override fun describeContents() = 0
}

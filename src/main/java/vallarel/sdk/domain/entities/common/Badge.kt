package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Defines a badge
 *
 * @property text The text to be displayed inside the badge.
 * @property secondaryText The secondary text to be displayed inside the badge.
 * @property textColor The color of the text in hex format.
 * @property backgroundColor The background color of the badge in hex format.
 * @property secondaryTextColor The color of the secondary text in hex format.
 * @property secondaryBackgroundColor The background color of the badge when the secondary is displayed in hex format.
 * @property icon The icon of the badge.
 * @property textSize The font size of the text.
 * @property tooltip A short description of the badge's action.
 * @property action The action of the badge.
 * @property shouldAppendIcon Whether the icon is appended right after the badge's text.
 * @property iconWidth The width of the icon.
 *
 *
 * This type does not provide a public constructor. To create a [Badge] use [Badge.create] instead.
 */
class Badge private constructor(
    val text: String?,
    val secondaryText: String?,
    val textColor: HexColor?,
    val backgroundColor: HexColor,
    val secondaryTextColor: HexColor?,
    val secondaryBackgroundColor: HexColor?,
    val icon: UrlImage?,
    val shouldAppendIcon: Boolean = false,
    val textSize: Int? = null,
    val tooltip: String? = null,
    val action: Action? = null,
    val iconWidth: Int? = null
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(CREATOR) { write(dest, flags) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badge) return false

        if (text != other.text) return false
        if (secondaryText != other.secondaryText) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (secondaryTextColor != other.secondaryTextColor) return false
        if (secondaryBackgroundColor != other.secondaryBackgroundColor) return false
        if (icon != other.icon) return false
        if (shouldAppendIcon != other.shouldAppendIcon) return false
        if (textSize != other.textSize) return false
        if (tooltip != other.tooltip) return false
        if (action != other.action) return false
        if (iconWidth != other.iconWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (secondaryText?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (secondaryTextColor?.hashCode() ?: 0)
        result = 31 * result + (secondaryBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + shouldAppendIcon.hashCode()
        result = 31 * result + (textSize ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (iconWidth ?: 0)
        return result
    }

    /**
     * Reads fields in the exact order Badge.write emits them; any change to one side must be made
     * on the other.
     */
    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            val text = parcel.readString()
            val secondaryText = parcel.readString()
            val textColor = parcel.readString()?.let { HexColor.parse(it) }
            // The background color is required, so a missing or unparseable value here fails with
            // a NullPointerException.
            val backgroundColor = parcel.readString()?.let { HexColor.parse(it) }!!
            val icon = parcel.readParcelable<UrlImage>(UrlImage::class.java.classLoader)
            // Negative values mark an absent size: write stores null as -1, so -1 reads back as
            // null.
            val textSize = parcel.readInt().takeIf { it >= 0 }
            val iconWidth = parcel.readInt().takeIf { it >= 0 }
            val tooltip = parcel.readString()
            val secondaryTextColor = parcel.readString()?.let { HexColor.parse(it) }
            val secondaryBackgroundColor = parcel.readString()?.let { HexColor.parse(it) }
            val shouldAppendIcon = parcel.readInt() == 1
            val action = parcel.readParcelable<Action>(Badge::class.java.classLoader)

            return Badge(
                text = text,
                secondaryText = secondaryText,
                textColor = textColor,
                backgroundColor = backgroundColor,
                secondaryTextColor = secondaryTextColor,
                secondaryBackgroundColor = secondaryBackgroundColor,
                icon = icon,
                shouldAppendIcon = shouldAppendIcon,
                textSize = textSize,
                tooltip = tooltip,
                action = action,
                iconWidth = iconWidth,
            )
        }

        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)

        /**
         * Creates a [Badge] with the given parameters, returns null if parameters are invalid.
         */
        fun create(
            text: String?,
            textColor: String?,
            backgroundColor: String?,
            secondaryText: String?,
            secondaryTextColor: String?,
            secondaryBackgroundColor: String?,
            shouldAppendIcon: Boolean,
            iconUrl: String?,
            textSize: Int?,
            tooltip: String?,
            action: Action?,
            iconWidth: Int?
        ): Badge? {
            // All three inputs are parsed up front so the checks below can use the results.
            val sdkBgrColor = HexColor.parse(backgroundColor)
            val sdkTextColor = HexColor.parse(textColor)
            val sdkIconUrl = UrlImage.create(iconUrl)

            return when {
                // Text without a usable text color is rejected, so a shown text always has a
                // color.
                text != null && sdkTextColor == null -> null
                // A badge needs at least text or an icon; with neither it would show nothing.
                text == null && sdkIconUrl == null -> null
                // The background color is mandatory because the property is non-null.
                sdkBgrColor == null -> null
                else -> Badge(
                    text = text,
                    secondaryText = secondaryText,
                    textColor = sdkTextColor,
                    backgroundColor = sdkBgrColor,
                    secondaryTextColor = HexColor.parse(secondaryTextColor) ?: sdkTextColor,
                    secondaryBackgroundColor = HexColor.parse(secondaryBackgroundColor),
                    icon = sdkIconUrl,
                    shouldAppendIcon = shouldAppendIcon,
                    textSize = textSize,
                    tooltip = tooltip,
                    action = action,
                    iconWidth = iconWidth
                )
            }
        }

        /**
         * Colors are written as their string values and parsed again on read; null sizes become -1
         * so they fit writeInt.
         */
        fun Badge.write(dest: Parcel, flags: Int) = with(dest) {
            writeString(text)
            writeString(secondaryText)
            writeString(textColor?.value)
            writeString(backgroundColor.value)
            writeParcelable(icon, flags)
            // Writing -1 for null means a real negative size also reads back as null.
            writeInt(textSize ?: -1)
            writeInt(iconWidth ?: -1)
            writeString(tooltip)
            writeString(secondaryTextColor?.value)
            writeString(secondaryBackgroundColor?.value)
            writeInt(if (shouldAppendIcon) 1 else 0)
            writeParcelable(action, flags)
        }
    }
}

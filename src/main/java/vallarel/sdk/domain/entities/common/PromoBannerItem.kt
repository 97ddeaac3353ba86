/*
 * Holds one entry of a promo banner: a required non-blank text plus an optional subtext, themed
 * icon and button. Writing puts the text first. Then each optional field gets an int flag: 1
 * followed by the value when present, 0 when absent. createFromParcel reads the fields in the same
 * order and reads a value only after a nonzero flag. PromoBanner writes its items with
 * writeToParcel directly and reads them back with this CREATOR, so both sides must keep this
 * layout in step.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * This class represents an Promo Banner Item.
 * It has the following properties:
 *  - An optional icon, wrapped in a [ThemedUrlImage] object.
 *  - The promo text.
 *  - An optional subtext.
 *  - An optional button element that represents an actionable element.
 */
public class PromoBannerItem(
    public val text: NonBlankString,
    public val subText: NonBlankString?,
    public val icon: ThemedUrlImage?,
    public val button: PromoBannerButton? = null,
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order text, subtext, icon, button must match createFromParcel; for example, an item with
     * only an icon writes text, 0, 1, the icon, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
        writeSubText(parcel, flags)
        writeIcon(parcel, flags)
        writeButton(parcel, flags)
    }

    private fun writeSubText(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when subText is null, because writeToParcel returns Unit, so
        // let yields a non-null result.
        subText?.let { subText ->
            parcel.writeInt(1)
            subText.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    private fun writeIcon(parcel: Parcel, flags: Int) {
        icon?.let { icon ->
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    private fun writeButton(parcel: Parcel, flags: Int) {
        if (button != null) {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBannerItem) return false

        if (text != other.text) return false
        // The null branches give the same result as a plain subText comparison; two items are
        // equal only when every field matches.
        if (subText == null) {
            if (other.subText != null) return false
        } else {
            if (other.subText == null) return false
            if (subText != other.subText) return false
        }
        if (icon != other.icon) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Null optional fields add 0, so hashCode stays consistent with equals for items with
        // absent fields.
        result = 31 * result + (subText?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoBannerItem(" +
                "text=$text, " +
                "subText=$subText, " +
                "icon=$icon, " +
                "button=$button)"
    }

    /**
     * A [PromoBannerItem] creator class that can create a [PromoBannerItem] from a Parcel.
     */
    public class Creator : Parcelable.Creator<PromoBannerItem> {

        override fun createFromParcel(parcel: Parcel): PromoBannerItem {
            val text = NonBlankString.CREATOR.createFromParcel(parcel)
            // Any nonzero flag counts as present, though the write side only ever produces 1 or 0.
            val hasSubText = parcel.readInt()
            val subText = if (hasSubText != 0) {
                NonBlankString.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val hasIcon = parcel.readInt()
            val icon = if (hasIcon != 0) {
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val hasButton = parcel.readInt()
            val button = if (hasButton != 0) {
                PromoBannerButton.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return PromoBannerItem(text, subText, icon, button)
        }

        override fun newArray(size: Int): Array<out PromoBannerItem?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        /**
         * A [PromoBannerItem] creator object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PromoBannerItem> = Creator()
    }
}

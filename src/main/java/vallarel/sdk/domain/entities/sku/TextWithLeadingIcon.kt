/*
 * Pairs a themed icon with a main text and an optional subtext, and carries them through an
 * Android Parcel. writeToParcel and TextWithLeadingIconCreator, reached through CREATOR, must keep
 * the same order: first the icon through its own writeToParcel, then text and subText as
 * self-describing parcelables. equals, hashCode and toString cover all three fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class TextWithLeadingIcon(
    val icon: ThemedUrlImage,
    val text: ProgressiveText,
    val subText: ProgressiveText?,
) : Parcelable {
    class TextWithLeadingIconCreator : Parcelable.Creator<TextWithLeadingIcon> {
        override fun createFromParcel(parcel: Parcel): TextWithLeadingIcon {
            // The icon is read with its creator directly, because no class name was written before
            // it. A null read for text makes the !! throw, while a null subText simply stays null.
            return TextWithLeadingIcon(
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                text = parcel.readParcelable<ProgressiveText>(TextWithLeadingIcon::class.java.classLoader)!!,
                subText = parcel.readParcelable(TextWithLeadingIcon::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<TextWithLeadingIcon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextWithLeadingIcon> = TextWithLeadingIconCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TextWithLeadingIcon -> return false
            icon != other.icon -> return false
            text != other.text -> return false
            subText != other.subText -> return false
            else -> return true
        }
    }

    /**
     * Combines all three fields with the 31 multiplier, using 0 for a missing subText, so equal
     * objects share a hash code.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (subText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextWithLeadingIcon(icon=$icon, text=$text, subText=$subText)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        icon.writeToParcel(dest, flags)
        dest.writeParcelable(text, flags)
        dest.writeParcelable(subText, flags)
    }
}

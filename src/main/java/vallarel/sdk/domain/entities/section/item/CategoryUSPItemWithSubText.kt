/*
 * A category USP variant with a second line of text under the main text and an optional Action,
 * parcelable in the order text, icon, subText, action. Unlike the action variant, it has no second
 * icon, and its action may be null.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class CategoryUSPItemWithSubText(
    val text: GarneBex,
    val icon: ThemedUrlImage,
    val subText: GarneBex,
    override val action: Action?
) : CategoryUSPItem(text, icon) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        subText.writeToParcel(dest, flags)
        // A null action goes through writeParcelable as a null entry, so no separate 0/1 marker is
        // needed here, unlike the nullable fields elsewhere in this package.
        dest.writeParcelable(action, flags)
    }

    override fun toString() =
        "CategoryUSPItemWithSubText(text=$text, icon=$icon, subText=$subText, action=$action)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUSPItemWithSubText) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (subText != other.subText) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + subText.hashCode()
        // A null action adds 0 to the hash, and equals treats two null actions as equal.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryUSPItemWithSubText> {
            // readParcelable returns null for a null entry, which feeds the nullable action
            // without a !! check.
            override fun createFromParcel(parcel: Parcel) = CategoryUSPItemWithSubText(
                text = GarneBex.CREATOR.createFromParcel(parcel),
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                subText = GarneBex.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable<Action>(
                    CategoryUSPItemWithSubText::class.java.classLoader
                ),
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoryUSPItemWithSubText?>(size)
        }
    }
}

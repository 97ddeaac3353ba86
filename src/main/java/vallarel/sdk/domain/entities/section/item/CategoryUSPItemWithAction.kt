/*
 * A category USP variant that pairs text and icon with a required Action and a second icon, and
 * can be sent through a Parcel. Fields are written as text, icon, action, secondaryIcon and read
 * back in that same order by CREATOR. equals and hashCode cover all four.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * text and icon are public here and are also handed to the sealed base, which keeps its own
 * private copies.
 */
class CategoryUSPItemWithAction(
    val text: GarneBex,
    val icon: ThemedUrlImage,
    override val action: Action,
    val secondaryIcon: ThemedUrlImage
) : CategoryUSPItem(text, icon) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        // writeParcelable records the concrete Action class, so the reader must supply a class
        // loader that can resolve it.
        dest.writeParcelable(action, flags)
        secondaryIcon.writeToParcel(dest, flags)
    }

    override fun toString() =
        "CategoryUSPItemWithAction(text=$text, icon=$icon, action=$action, secondaryIcon=$secondaryIcon)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUSPItemWithAction) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (action != other.action) return false
        if (secondaryIcon != other.secondaryIcon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + secondaryIcon.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryUSPItemWithAction> {
            // The !! on the action read throws if the Parcel holds null there. This type writes a
            // non-null action, because the property is non-nullable.
            override fun createFromParcel(parcel: Parcel) = CategoryUSPItemWithAction(
                text = GarneBex.CREATOR.createFromParcel(parcel),
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable<Action>(CategoryUSPItemWithAction::class.java.classLoader)!!,
                secondaryIcon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoryUSPItemWithAction?>(size)
        }
    }
}

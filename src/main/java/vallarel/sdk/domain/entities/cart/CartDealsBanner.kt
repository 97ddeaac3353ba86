/*
 * Holds the content of a cart deals banner and moves it across Android Parcels: a background
 * color, required content text, an optional icon, a placement, and an optional action text, icon
 * and action. equals and hashCode compare and fold the same seven properties in the same order, so
 * equal banners hash alike. writeToParcel and CREATOR.createFromParcel work as a pair. The reader
 * consumes values in exactly the order the writer emits them, with an int presence flag ahead of
 * each nullable nested value.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.cart.checkout.CartMessagePosition
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class CartDealsBanner(
    val backgroundColor: ThemedHexColor,
    val contentText: GarneBex,
    val contentIcon: ThemedUrlImage?,
    val position: CartMessagePosition,
    val actionText: GarneBex?,
    val actionIcon: ThemedUrlImage?,
    val action: Action?
) : RootObject {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartDealsBanner) return false

        if (backgroundColor != other.backgroundColor) return false
        if (contentText != other.contentText) return false
        if (contentIcon != other.contentIcon) return false
        if (position != other.position) return false
        if (actionText != other.actionText) return false
        if (actionIcon != other.actionIcon) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0, so a banner with all four optional fields null hashes as ((31*bg
        // + ct)*961 + pos)*29791, with Int overflow wrapping.
        var result = backgroundColor.hashCode()
        result = 31 * result + contentText.hashCode()
        result = 31 * result + (contentIcon?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (actionText?.hashCode() ?: 0)
        result = 31 * result + (actionIcon?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartDealsBanner(" +
            "backgroundColor=$backgroundColor, " +
            "contentText=$contentText, " +
            "contentIcon=$contentIcon, " +
            "position=$position, " +
            "actionText=$actionText, " +
            "actionIcon=$actionIcon, " +
            "action=$action)"
    }

    /**
     * The write order is a contract with createFromParcel. Nullable nested values get 0 (absent)
     * or 1 (present) first, and their fields are written only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        backgroundColor.writeToParcel(dest, flags)
        contentText.writeToParcel(dest, flags)
        if (contentIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentIcon.writeToParcel(dest, flags)
        }
        // The enum travels as its constant name. valueOf on read throws IllegalArgumentException
        // if that name no longer matches a CartMessagePosition constant.
        dest.writeString(position.name)
        if (actionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionText.writeToParcel(dest, flags)
        }
        if (actionIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionIcon.writeToParcel(dest, flags)
        }
        // writeParcelable embeds the concrete class name and writes a null marker when action is
        // null, which readParcelable turns back into null.
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartDealsBanner> = object : Parcelable.Creator<CartDealsBanner> {
            // Each readInt() == 0 check consumes one presence flag, and any nonzero flag counts as
            // present. Reading out of order would shift every later value.
            override fun createFromParcel(parcel: Parcel) = CartDealsBanner(
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                contentText = GarneBex.CREATOR.createFromParcel(parcel),
                contentIcon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                position = CartMessagePosition.valueOf(parcel.readString()!!),
                actionText = if (parcel.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(parcel),
                actionIcon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(CartDealsBanner::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<CartDealsBanner?>(size)
        }
    }
}

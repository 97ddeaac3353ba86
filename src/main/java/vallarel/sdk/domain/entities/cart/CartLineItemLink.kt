/*
 * Pairs a non-blank title with the Action it triggers and carries both through a Parcel, title
 * first and action second, in the order createFromParcel reads them back.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Link title paired with the action it triggers.
 */
class CartLineItemLink internal constructor(
    val title: NonBlankString,
    val action: Action,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The title writes itself with no presence int because it is never null.
            title.writeToParcel(dest, flags)
            writeParcelable(action, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartLineItemLink> {
        override fun createFromParcel(source: Parcel): CartLineItemLink {
            source.run {
                val title = NonBlankString.CREATOR.createFromParcel(this)
                // The action is required, so a null read from the Parcel throws
                // NullPointerException through !!.
                val action = readParcelable<Action>(CartLineItemLink::class.java.classLoader)!!

                return CartLineItemLink(
                    title = title,
                    action = action,
                )
            }
        }

        override fun newArray(size: Int): Array<CartLineItemLink?> {
            return arrayOfNulls(size)
        }
    }
}

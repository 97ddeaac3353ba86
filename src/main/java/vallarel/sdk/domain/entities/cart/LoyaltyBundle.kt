/*
 * Loyalty bundle value that can be passed through an Android Parcel. writeToParcel and
 * LoyaltyBundleCreator must stay in lockstep. The order is title, the badge's own fields,
 * subtitle, then an int flag, followed by the description only when the flag is nonzero.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * The full bundle information for a Loyalty program.
 *
 * @param title The bundle's title.
 * @param badge The bundle's themed badge.
 * @param subtitle The bundle's subtitle.
 * @param description An optional description.
 */
class LoyaltyBundle(val title: String? = null,
                    val badge: ThemedBadge,
                    val subtitle: String? = null,
                    val description: NonBlankString? = null) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyBundle> = LoyaltyBundleCreator()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later read.
     */
    internal class LoyaltyBundleCreator : Parcelable.Creator<LoyaltyBundle> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyBundle(
                title = parcel.readString(),
                badge = ThemedBadge.CREATOR.createFromParcel(parcel),
                subtitle = parcel.readString(),
                description = if (parcel.readInt() == 0) {
                    null
                } else {
                    NonBlankString.CREATOR.createFromParcel(parcel)
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyBundle>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        badge.writeToParcel(this, flags)
        writeString(subtitle)
        // The int marker comes before the optional description so the reader knows whether its
        // bytes follow; for example, a null description writes just 0.
        if (description == null) {
            writeInt(0)
        } else {
            writeInt(1)
            description.writeToParcel(this, flags)
        }
    }
}

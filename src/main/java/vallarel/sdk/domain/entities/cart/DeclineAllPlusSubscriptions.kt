/*
 * Holds the caption and themed icon for an option to decline all plus subscriptions and parcels
 * them. The caption is written as a NonBlankString, followed by the icon's own body.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * @param caption caption for the "Decline all" option
 * @param icon [ThemedUrlImage] icon to display with the caption
 */
class DeclineAllPlusSubscriptions(
    private val caption: String,
    private val icon: ThemedUrlImage
): Parcelable{
    companion object {
        /**
         * The creator reads in the same order writeToParcel writes, caption first and icon second.
         * Neither has a presence flag because both fields are non-null.
         */
        @JvmField val CREATOR: Parcelable.Creator<DeclineAllPlusSubscriptions> = object : Parcelable.Creator<DeclineAllPlusSubscriptions> {
            override fun createFromParcel(parcel: Parcel): DeclineAllPlusSubscriptions =
                DeclineAllPlusSubscriptions(
                    NonBlankString.CREATOR.createFromParcel(parcel).value,
                    ThemedUrlImage.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<DeclineAllPlusSubscriptions?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Paired with NonBlankString.CREATOR on the read side, so changing one means changing the
        // other.
        NonBlankString.writeStringToParcel(caption, dest, flags)
        icon.writeToParcel(dest, flags)
    }
}

/*
 * Carries a header promo for a listing and round-trips it through an Android Parcel, writing and
 * reading title, background image and subtitle in that order.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import promo.PromoLayout

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

public data class ListingHeaderPromo(
    public val title: ProgressiveText,
    public val backgroundImage: ThemedUrlImage,
    public val subtitle: ProgressiveText?,
) : ListingPromo(
    PromoLayout.HEADER
) {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        backgroundImage.writeToParcel(dest, flags)
        dest.writeParcelable(subtitle, flags)
    }

    public companion object CREATOR : Parcelable.Creator<ListingHeaderPromo> {
        /**
         * Title and subtitle carry class tags from writeParcelable. Title is never null when
         * written, so a null read here means the parcel did not come from writeToParcel, and the
         * !! throws.
         */
        override fun createFromParcel(parcel: Parcel): ListingHeaderPromo = ListingHeaderPromo(
            title = parcel.readParcelable(ListingHeaderPromo::class.java.classLoader)!!,
            backgroundImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            subtitle = parcel.readParcelable(ListingHeaderPromo::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ListingHeaderPromo?> = arrayOfNulls(size)
    }
}

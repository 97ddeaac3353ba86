/*
 * Carries a full-width promo for a listing and flattens it to and from an Android Parcel. The
 * write and read sides must handle fields in the same order: subtitle, colors, background image,
 * promo image.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import promo.PromoLayout

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

public data class ListingFullWidthPromo(
    public val subtitle: ProgressiveText?,
    public val colors: ThemedBlockColors,
    public val backgroundImage: ThemedUrlImage,
    public val promoImage: UrlImage,
) : ListingPromo(
    PromoLayout.FULL_WIDTH
) {
    public override fun describeContents(): Int = 0

    /**
     * Only subtitle goes through writeParcelable, which records its class and copes with null. The
     * other three are written inline with no type tag, so the reader must call their creators
     * directly and in this exact order.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(subtitle, flags)
        colors.writeToParcel(dest, flags)
        backgroundImage.writeToParcel(dest, flags)
        promoImage.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<ListingFullWidthPromo> {
        override fun createFromParcel(parcel: Parcel): ListingFullWidthPromo = ListingFullWidthPromo(
            subtitle = parcel.readParcelable(ListingFullWidthPromo::class.java.classLoader),
            colors = ThemedBlockColors.createFromParcel(parcel),
            backgroundImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            promoImage = UrlImage.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ListingFullWidthPromo?> = arrayOfNulls(size)
    }
}

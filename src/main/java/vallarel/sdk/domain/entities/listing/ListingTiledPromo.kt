/*
 * Describes a tiled promo with a title, two themed images, and an optional subtitle, action and
 * colors, and round-trips it through an Android Parcel. writeToParcel emits the fields in
 * constructor order, and ListingTiledPromoCreator reads them back in that same order, so adding or
 * moving a field means changing both sides together. Nullable fields use two encodings: subtitle
 * and action go through writeParcelable, which can carry null itself, while colors is guarded by
 * an explicit int flag.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import promo.PromoLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * The layout is fixed to PromoLayout.TILED and handed to ListingPromo, so no caller chooses it.
 */
public class ListingTiledPromo(
    public val title: ProgressiveText,
    public val image: ThemedUrlImage,
    public val largeImage: ThemedUrlImage,
    public val subtitle: ProgressiveText?,
    public override val action: Action?,
    public val colors: ThemedBlockColors?,
) : ListingPromo(PromoLayout.TILED) {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingTiledPromo) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (largeImage != other.largeImage) return false
        if (subtitle != other.subtitle) return false
        if (action != other.action) return false
        if (colors != other.colors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + largeImage.hashCode()
        // A null optional field adds 0, so a null subtitle leaves the running value as 31 times
        // the previous result.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ListingTiledPromo(" +
            "title=$title, " +
            "image=$image, " +
            "largeImage=$largeImage, " +
            "subtitle=$subtitle, " +
            "action=$action, " +
            "colors=$colors" +
            ")"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The title is required, yet it is written with writeParcelable, so the creator must read
        // it with readParcelable and assert non-null.
        dest.writeParcelable(title, flags)
        // Both images write their bodies without a class header and are read back through
        // ThemedUrlImage.CREATOR in these same two positions.
        image.writeToParcel(dest, flags)
        largeImage.writeToParcel(dest, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(action, flags)
        // Writes 0 for absent colors, or 1 followed by the colors' content; the creator reads this
        // int before deciding whether any colors data follows.
        if (colors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            colors.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ListingTiledPromo> = ListingTiledPromoCreator()
    }

    public class ListingTiledPromoCreator : Parcelable.Creator<ListingTiledPromo> {
        override fun createFromParcel(parcel: Parcel): ListingTiledPromo =
            ListingTiledPromo(
                parcel.readParcelable(ListingTiledPromo::class.java.classLoader)!!,
                ThemedUrlImage.CREATOR.createFromParcel(parcel),
                ThemedUrlImage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ListingTiledPromo::class.java.classLoader),
                parcel.readParcelable(ListingTiledPromo::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    // A 0 flag means nothing else was written for colors, so no further bytes are
                    // consumed.
                    null
                } else {
                    // Any nonzero flag leads here, reading the colors body written after the 1.
                    ThemedBlockColors.CREATOR.createFromParcel(parcel)
                },
            )

        override fun newArray(size: Int): Array<ListingTiledPromo?> = arrayOfNulls(size)
    }
}

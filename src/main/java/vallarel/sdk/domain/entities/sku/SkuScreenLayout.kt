/*
 * Pairs a gallery configuration with the cell layout used for recommendations. Neither field is
 * nullable, so both are parcelled inline with no presence flags or class tags. The reader must
 * call the two creators in the write order, gallery first, or the second read starts at the wrong
 * offset.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents

class SkuScreenLayout(
    val galleryConfig: GalleryConfig,
    val recommendationsLayout: ListingSkuCellComponents,
) : RootObject {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * SkuRecommendations depends on this untagged format, because it reads the layout straight
     * through CREATOR with no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        galleryConfig.writeToParcel(dest, flags)
        recommendationsLayout.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SkuScreenLayout> {
        override fun createFromParcel(parcel: Parcel): SkuScreenLayout {
            val galleryConfig = GalleryConfig.CREATOR.createFromParcel(parcel)
            val recommendationsLayout = ListingSkuCellComponents.CREATOR.createFromParcel(parcel)
            return SkuScreenLayout(galleryConfig, recommendationsLayout)
        }

        override fun newArray(size: Int): Array<SkuScreenLayout?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a route key with an image as a content-section item and parcels them in a fixed order: the
 * route key through writeParcelable, then the image through its own writeToParcel, read back in
 * that same order.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class CategoryLogoBlock(
    override val routeKey: RouteKey,
    val image: UrlImage
) : ContentSectionItem {
    /**
     * Always -1 and not part of the parcel.
     */
    val position: Long = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        image.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryLogoBlock> = object : Parcelable.Creator<CategoryLogoBlock> {
            override fun createFromParcel(parcel: Parcel): CategoryLogoBlock {
                // The !! fails with a NullPointerException if the parcel yields no route key.
                val routeKey = parcel.readParcelable<RouteKey>(CategoryLogoBlock::class.java.classLoader)
                return CategoryLogoBlock(
                    routeKey!!,
                    UrlImage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CategoryLogoBlock?> {
                return arrayOfNulls(size)
            }
        }
    }
}

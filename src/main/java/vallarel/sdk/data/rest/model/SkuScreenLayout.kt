package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.sku.GalleryConfig

@JsonObject
class SkuScreenLayout(
    @JsonField(name = ["gallery_type"]) var galleryType: String? = null,
    @JsonField(name = ["gallery_ratio"]) var galleryRatio: Double? = null,
    @JsonField(name = ["recommendations_layout"]) var recommendationsLayout: RestSkuCardLayout? = null
) : RootObject() {
    /**
     * Only the exact string "large_image" picks LARGE_IMAGE. Null and any other value, including a
     * different letter case, fall back to DEFAULT. The ratio is wrapped even when it is null.
     */
    private fun buildGalleryConfig(): GalleryConfig {
        val type = if (galleryType == "large_image") {
            GalleryConfig.Type.LARGE_IMAGE
        } else {
            GalleryConfig.Type.DEFAULT
        }

        return GalleryConfig(type, Ratio(galleryRatio))
    }

    /**
     * With no recommendations layout, an empty ListingSkuCellComponents is used instead of null.
     */
    fun toDomain(): vallarel.sdk.domain.entities.sku.SkuScreenLayout {
        return vallarel.sdk.domain.entities.sku.SkuScreenLayout(
                buildGalleryConfig(),
                recommendationsLayout?.buildComponents() ?: ListingSkuCellComponents()
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a 1 or 0 flag, followed by the value only when the flag
        // is 1. For example, type "large_image" with no ratio and no layout writes the string,
        // then 0, then 0.
        dest.writeString(galleryType)
        if (galleryRatio != null) {
            dest.writeInt(1)
            dest.writeDouble(galleryRatio!!)
        } else {
            dest.writeInt(0)
        }
        if (recommendationsLayout != null) {
            dest.writeInt(1)
            recommendationsLayout!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<SkuScreenLayout> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads run as string, flag,
         * double, flag, layout, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): SkuScreenLayout {
            return SkuScreenLayout(
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else RestSkuCardLayout.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SkuScreenLayout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkuScreenLayout> = ParcelCreator()
    }
}

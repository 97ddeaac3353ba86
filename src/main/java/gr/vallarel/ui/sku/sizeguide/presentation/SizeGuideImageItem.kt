/*
 * Wraps one UrlImage as a size guide item. It parcels the item by nesting the image as its own
 * Parcelable, and the nested creator reads it back from there.
 */
package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * An image item of the size guide.
 *
 * @property image The image to show.
 */
internal class SizeGuideImageItem(val image: UrlImage) : SizeGuideItem() {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also stores the image's class name, so readParcelable can find that
        // class's own creator.
        dest.writeParcelable(image, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideImageItem> = ImageItemCreator()
    }

    class ImageItemCreator : Parcelable.Creator<SizeGuideImageItem> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): SizeGuideImageItem {
            // The class loader of this class is passed so the image class can be resolved, and the
            // assertion throws if the stored image was null.
            return SizeGuideImageItem(
                image = parcel.readParcelable(SizeGuideImageItem::class.java.classLoader)!!
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideImageItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a Sku with its media previews as a SKU list item. Equality looks only at the previews and
 * the sku's two favourite fields, so changes elsewhere in the sku do not make two items differ.
 * Parcelling writes the sku, then the preview count, then each preview, and the creator reads them
 * back in that order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.sku.Sku

/**
 * Item that holds the corresponding [sku] and [mediaPreviews] data.
 */
class MediaItem(
    val sku: Sku,
    val mediaPreviews: List<Media>,
) : SkuListItem(), Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        // Two items with the same previews and the same favorite and isFavorited values are equal
        // even when their skus differ in every other field.
        return this.mediaPreviews == other.mediaPreviews &&
            this.sku.favorite == other.sku.favorite &&
            this.sku.isFavorited == other.sku.isFavorited
    }

    /**
     * The hash covers the same fields as equals: the previews and the favourite fields of sku.
     */
    override fun hashCode(): Int = Objects.hash(
        sku.favorite,
        sku.isFavorited,
        mediaPreviews,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sku, flags)
        // With three previews the parcel holds the sku, the int 3, then three media parcelables.
        dest.writeInt(mediaPreviews.size)
        for (media in mediaPreviews) {
            dest.writeParcelable(media, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem {
                val sku = parcel.readParcelable<Sku>(MediaItem::class.java.classLoader)!!
                val size = parcel.readInt()
                val mediaPreviews = ArrayList<Media?>(size)
                for (i in 0 until size) {
                    mediaPreviews.add(parcel.readParcelable(MediaItem::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return MediaItem(sku, mediaPreviews as List<Media>)
            }

            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}

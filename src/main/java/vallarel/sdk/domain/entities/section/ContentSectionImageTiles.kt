/*
 * Holds a section id with its image tile items and moves both through an Android Parcel.
 * writeToParcel writes the id string and then the items as a nested Parcelable. CREATOR reads them
 * back in that same order, so the two sides must change together.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.ImageTile

/**
 * Implementation of [ContentSectionWithMandatoryItems] that holds image tiles.
 *
 * [ImageTile]s are mandatory for a valid [ContentSectionImageTiles].
 *
 * @see [ImageTile]
 */
data class ContentSectionImageTiles(
    override val id: String,
    override val items: ContentSectionItems<ImageTile>
) : ContentSectionWithMandatoryItems {

    override fun describeContents() = 0

    /**
     * Field order here is the wire format. Any reordering or added field must be mirrored in
     * createFromParcel, or the reader will take the wrong values from the Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(items, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionImageTiles> {
            // The !! assertions mean a Parcel carrying a null id or null items throws
            // NullPointerException instead of building an incomplete section. This class's loader
            // is passed so the nested items class can be resolved.
            override fun createFromParcel(parcel: Parcel) = ContentSectionImageTiles(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionImageTiles::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ContentSectionImageTiles?> =
                arrayOfNulls(size)
        }
    }
}

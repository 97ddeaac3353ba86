/*
 * Models the layouts a listing SKU cell can use as a sealed set: four singleton objects and
 * GalleryTile, which carries an image ratio. Each type has its own Parcel creator, and when a
 * layout is written through writeParcelable, the recorded class name picks which creator reads it
 * back. Each singleton writes one marker int, and its creator consumes that int and returns the
 * shared instance, so the read position stays aligned for whatever follows in the parcel.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

sealed class ListingSkuCellLayoutType : RootObject {
    companion object LayoutTypeCompanion

    /**
     * As a data object, Tile is equal only to itself and its toString is its name.
     */
    data object Tile : ListingSkuCellLayoutType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Tile> = TileCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker for the object instance
        }

        class TileCreator : Parcelable.Creator<Tile> {
            override fun newArray(size: Int) = arrayOfNulls<Tile>(size)
            /**
             * Reading the marker keeps the read position matching the one int that writeToParcel
             * wrote; its value is not checked.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt() // marker for the object instance
                Tile
            }
        }
    }

    /**
     * ratio defaults to 0.75, so GalleryTile() and GalleryTile(0.75f) are equal, since equality
     * compares only ratio.
     */
    data class GalleryTile(val ratio: Float = 0.75f) : ListingSkuCellLayoutType(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The float is the only payload, and CREATOR.createFromParcel reads it back into a
                // new GalleryTile.
                writeFloat(ratio)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR is what the Parcelable lookup finds for this class.
         */
        companion object CREATOR : Parcelable.Creator<GalleryTile> {
            override fun createFromParcel(parcel: Parcel): GalleryTile {
                return GalleryTile(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<GalleryTile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels the same way as Tile: one marker int written, one read back, and the same instance
     * returned.
     */
    data object Mixed : ListingSkuCellLayoutType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Mixed> = MixedCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker for the object instance
        }

        class MixedCreator : Parcelable.Creator<Mixed> {
            override fun newArray(size: Int) = arrayOfNulls<Mixed>(size)
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt() // marker for the object instance
                Mixed
            }
        }
    }

    /**
     * Like Tile and Mixed, only the shared instance exists, so createFromParcel returns it instead
     * of building a new object.
     */
    data object Line : ListingSkuCellLayoutType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Line> = LineCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker for the object instance
        }

        class LineCreator : Parcelable.Creator<Line> {
            override fun newArray(size: Int) = arrayOfNulls<Line>(size)
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt() // marker for the object instance
                Line
            }
        }
    }

    data object BookCover : ListingSkuCellLayoutType() {
        @JvmField
        val CREATOR: Parcelable.Creator<BookCover> = BookCoverCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // marker for the object instance
        }

        class BookCoverCreator : Parcelable.Creator<BookCover> {
            override fun newArray(size: Int) = arrayOfNulls<BookCover>(size)
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                readInt() // marker for the object instance
                BookCover
            }
        }
    }
}

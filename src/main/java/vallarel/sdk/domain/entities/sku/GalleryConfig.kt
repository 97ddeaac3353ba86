/*
 * Pairs a gallery layout type with an aspect ratio and parcels both by delegation. The nested enum
 * Type writes its constant name as a string and reads it back with valueOf, and Ratio then writes
 * its own data. createFromParcel must read the type before the ratio because writeToParcel writes
 * them in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.Ratio

class GalleryConfig(
    val type: Type,
    val ratio: Ratio
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        ratio.writeToParcel(dest, flags)
    }

    enum class Type : RootObject {
        LARGE_IMAGE, DEFAULT;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Storing the name instead of the ordinal keeps parcels readable if the constants are
            // reordered. Renaming LARGE_IMAGE or DEFAULT, however, makes a previously written name
            // fail in valueOf.
            dest.writeString(name)
        }

        companion object {
            object ParcelCreator : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel) = Type.valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }
            @JvmField val CREATOR: Parcelable.Creator<Type> = ParcelCreator
        }
    }

    companion object {

        object ParcelCreator : Parcelable.Creator<GalleryConfig> {
            override fun createFromParcel(parcel: Parcel) = GalleryConfig(
                Type.CREATOR.createFromParcel(parcel),
                Ratio.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<GalleryConfig?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<GalleryConfig> = ParcelCreator
    }
}

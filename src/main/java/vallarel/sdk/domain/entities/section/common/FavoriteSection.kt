/*
 * Stores a section's favorite state, its count text and a flag for showing that count, and
 * flattens it to and from an Android Parcel. createFromParcel reads values back by position, so it
 * must keep the exact order that writeToParcel uses.
 */
package vallarel.sdk.domain.entities.section.common

import android.os.Parcel
import android.os.Parcelable

data class FavoriteSection(
    val id: Int?,
    val isFavorite: Boolean,
    val favoritableId: Int,
    val favoritableSection: String,
    val count: String,
    val shouldShowCount: Boolean
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the optional id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(favoritableId)
        dest.writeString(favoritableSection)
        dest.writeString(count)
        dest.writeInt(if (shouldShowCount) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FavoriteSection> {


        /**
         * The id flag is read first, and a second int is read only when the flag is non-zero. An
         * id of 7 goes into the parcel as 1, 7 and a null id as a lone 0. Booleans come back true
         * for any non-zero int.
         */
        override fun createFromParcel(parcel: Parcel) = FavoriteSection(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            isFavorite = parcel.readInt() != 0,
            favoritableId = parcel.readInt(),
            favoritableSection = parcel.readString()!!,
            count = parcel.readString()!!,
            shouldShowCount = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FavoriteSection?> = arrayOfNulls(size)
    }
}

/*
 * Describes the favorite state and count of a section. Its fields are written to and read from a
 * Parcel in declaration order, with a presence marker before the nullable id.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

data class FavoriteSection(
    val id: Int?,
    val isFavorite: Boolean,
    val favoritableId: Int,
    val favoritableSection: String,
    val count: String,
    val shouldShowCount: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // When id is non-null, the let block first writes 1 and then returns id for the outer
        // writeInt, giving the pair 1, id. When id is null, only 0 is written. An id of 0 still
        // writes 1, 0, because let returns a non-null 0.
        out.writeInt(
            id?.let {
                out.writeInt(1)
                id
            } ?: run {
                0
            },
        )

        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(favoritableId)
        out.writeString(favoritableSection)
        out.writeString(count)
        out.writeInt(if (shouldShowCount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteSection> {
            override fun createFromParcel(parcel: Parcel) =
                FavoriteSection(
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isFavorite = parcel.readInt() != 0,
                    favoritableId = parcel.readInt(),
                    favoritableSection = parcel.readString()!!,
                    count = parcel.readString()!!,
                    shouldShowCount = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<FavoriteSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}

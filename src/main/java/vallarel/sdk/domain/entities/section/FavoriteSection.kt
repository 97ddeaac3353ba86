/*
 * Holds favorite state and a display count for a favoritable section, as a data class that can be
 * written to a Parcel. The field order in writeToParcel and FavoriteSectionCreator must match,
 * including the presence flag in front of the nullable id.
 */
package vallarel.sdk.domain.entities.section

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
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // For a non-null id, the inner writeInt(1) runs first as the presence flag, and run then
        // yields id for the outer writeInt. So id 42 becomes 1, 42, while a null id writes only 0.
        out.writeInt(if (id == null) 0 else out.writeInt(1).run { id })
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(favoritableId)
        // Both strings are non-null here, so the reader's !! holds for parcels written by this
        // method.
        out.writeString(favoritableSection)
        out.writeString(count)
        out.writeInt(if (shouldShowCount) 1 else 0)
    }

    class FavoriteSectionCreator : Parcelable.Creator<FavoriteSection> {
        override fun createFromParcel(input: Parcel) =
            FavoriteSection(
                id = if (input.readInt() == 0) null else input.readInt(),
                isFavorite = input.readInt() != 0,
                favoritableId = input.readInt(),
                favoritableSection = input.readString()!!,
                count = input.readString()!!,
                shouldShowCount = input.readInt() != 0,
            )

        override fun newArray(size: Int): Array<FavoriteSection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteSection> = FavoriteSectionCreator()
    }
}

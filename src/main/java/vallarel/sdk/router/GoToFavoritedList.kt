package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.common.FavoriteSection

/**
 * Describes an **opening** to the Favorited List feature.
 *
 * @property favoriteSection The [FavoriteSection] to open.
 * @see [FavoriteSection]
 */
class GoToFavoritedList(val favoriteSection: FavoriteSection) : RouteKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        favoriteSection.writeToParcel(dest, flags)
    }

    /**
     * Decoding depends entirely on FavoriteSection.CREATOR reading back what its writeToParcel
     * wrote.
     */
    companion object CREATOR : Parcelable.Creator<GoToFavoritedList> {
        override fun createFromParcel(parcel: Parcel) = GoToFavoritedList(FavoriteSection.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<GoToFavoritedList>(size)
    }
}

/*
 * Carries a clicked post's favorite section and position through a Parcel; CREATOR reads the
 * fields back in the exact order writeToParcel writes them, section first and then position.
 */
package gr.vallarel.ui.posts.favorite

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.common.FavoriteSection

/**
 * The favorite section of a clicked post together with the post's position.
 */
data class FavoritePostClickData(
    val favoriteSection: FavoriteSection?,
    val position: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoritePostClickData> {
            override fun createFromParcel(parcel: Parcel): FavoritePostClickData {
                return FavoritePostClickData(
                    parcel.readParcelable(FavoritePostClickData::class.java.classLoader),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<FavoritePostClickData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null section is written as a null marker, so readParcelable returns null and the
        // nullable field survives the round trip.
        parcel.writeParcelable(favoriteSection, flags)
        parcel.writeInt(position)
    }
}

/*
 * Route key for a user's favorites screen, keyed by a KeyValuePair of a FavoriteListKind and a
 * Long. Equality, hashing and toString all defer to that pair.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import favorites.FavoriteListKind
import util.KeyValuePair

public class GoToUserFavorites(
    val screenInfo: KeyValuePair<FavoriteListKind, Long>
) : RouteKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToUserFavorites) return false

        if (screenInfo != other.screenInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return screenInfo.hashCode()
    }

    override fun toString(): String {
        return "GoToUserFavorites(screenInfo=$screenInfo)"
    }

    /**
     * The whole pair is written with Java serialization rather than field by field, so every value
     * it holds must be serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(screenInfo)
    }

    public companion object CREATOR : Parcelable.Creator<GoToUserFavorites> {
        override fun createFromParcel(parcel: Parcel): GoToUserFavorites {
            // readSerializable returns an untyped object, so the cast to the generic pair is
            // unchecked; a different object at this position fails here or later, when the pair's
            // values are used.
            return GoToUserFavorites(parcel.readSerializable() as KeyValuePair<FavoriteListKind, Long>)
        }

        override fun newArray(size: Int): Array<GoToUserFavorites?> {
            return arrayOfNulls(size)
        }
    }
}

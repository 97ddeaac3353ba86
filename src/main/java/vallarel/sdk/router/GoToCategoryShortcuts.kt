/*
 * Serializes a stateless routing key through Android's Parcel: writing stores a single int, and
 * the creator consumes that int and returns the one shared object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

object GoToCategoryShortcuts : RouteKey() {
    override fun toString(): String {
        return "GoToCategoryShortcuts"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is GoToCategoryShortcuts
    }

    override fun hashCode(): Int {
        return 503735395
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            1
        ) // Marker value; the singleton carries no state
    }

    override fun describeContents(): Int {
        return 0
    }

    class ShortcutsParcelCreator : Parcelable.Creator<GoToCategoryShortcuts> {
        override fun createFromParcel(parcel: Parcel): GoToCategoryShortcuts {
            // Read the only value we wrote, but do nothing
            parcel.readInt()
            return GoToCategoryShortcuts
        }

        override fun newArray(size: Int): Array<GoToCategoryShortcuts?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToCategoryShortcuts> = ShortcutsParcelCreator()

}

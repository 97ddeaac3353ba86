/*
 * Holds a non-empty, ordered list of bottom tabs and parcels it as a count followed by each tab's
 * own fields.
 */
package vallarel.sdk.domain.entities.bottomnav

import android.os.Parcel
import android.os.Parcelable

class BottomNavigation(initialBottomTabs: List<BottomTab>) : Parcelable {
    init {
        // An empty list throws IllegalArgumentException, including when a parcel holding a count
        // of 0 is read back.
        require(initialBottomTabs.isNotEmpty())
    }

    val tabs = initialBottomTabs

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(tabs.size)
            tabs.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomNavigation> = BottomNavigationCreator()
    }

    class BottomNavigationCreator : Parcelable.Creator<BottomNavigation> {
        override fun createFromParcel(parcel: Parcel) = BottomNavigation(
            initialBottomTabs = List(parcel.readInt()) { BottomTab.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<BottomNavigation?>(size)
    }
}

package vallarel.sdk.domain.entities.savedsearch

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The representation of a saved search.
 *
 * @property id the id of this Saved Search
 * @property title the title of this Saved Search
 * @property isAlertsEnabled whether or not alerts for this Saved Search are enabled
 * @property action an Action that can be performed on this Saved Search
 *
 */
class SavedSearch(
    val id: Long,
    val title: NonBlankString,
    val isAlertsEnabled: Boolean,
    val action: Action,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so reordering either side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            title.writeToParcel(dest, flags)
            // A Boolean is stored as an int: 1 for true, 0 for false. The reader treats any
            // non-zero value as true.
            writeInt(if (isAlertsEnabled) 1 else 0)
            writeParcelable(action, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearch> = SavedSearchCreator()
    }

    class SavedSearchCreator : Parcelable.Creator<SavedSearch> {

        /**
         * The action is read with this class's class loader, so Action subclasses can be resolved
         * when unparcelling.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SavedSearch(
                readLong(),
                NonBlankString.CREATOR.createFromParcel(this),
                readInt() != 0,
                readParcelable<Action>(SavedSearch::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SavedSearch?> = arrayOfNulls(size)

    }
}

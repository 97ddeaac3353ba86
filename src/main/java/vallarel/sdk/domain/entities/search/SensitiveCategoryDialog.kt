package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * The representation of a dialog that appears to the user depending on the result of some search
 * queries. See [SearchActionParams] for more details.
 *
 * @property header the header of the dialog, if it has one. If this is empty, then the dialog has
 * no header.
 *
 * @property message the message of the dialog, if it has one. If this is empty, then the dialog has
 * no message.
 *
 */
class SensitiveCategoryDialog(
    val header: String,
    val message: String,
) : RootObject {

    /**
     * A dialog with both header and message empty is rejected, including one rebuilt from a
     * parcel. For example, ("", "Are you sure?") is accepted, but ("", "") throws
     * IllegalArgumentException.
     */
    init {
        require(header.isNotEmpty() || message.isNotEmpty()) {
            "a dialog should have at least a header or a message"
        }
    }

    override fun describeContents() = 0

    /**
     * Header and message are written as two strings in order, with no null flag, because both are
     * non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(header)
            writeString(message)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SensitiveCategoryDialog> = SensitiveCategoryDialogCreator()
    }

    class SensitiveCategoryDialogCreator : Parcelable.Creator<SensitiveCategoryDialog> {

        /**
         * The reader relies on the header coming first and the message second, exactly as they
         * were written.
         */
        override fun createFromParcel(parcel: Parcel) =
            SensitiveCategoryDialog(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<SensitiveCategoryDialog?> = arrayOfNulls(size)

    }
}

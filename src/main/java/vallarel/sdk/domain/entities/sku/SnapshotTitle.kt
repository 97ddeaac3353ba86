/*
 * Carries a snapshot title string with an optional font weight and text size, and moves it through
 * a Parcel.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class SnapshotTitle(
        val title: String,
        private val fontWeight: Int?,
        private val textSize: Int?) : RootObject {

    override fun describeContents() = 0

    /**
     * The title goes through NonBlankString; font weight and text size each follow a 0/1 flag, so null stays
     * apart from 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(title, dest, flags)
        fontWeight?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        textSize?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnapshotTitle> = SnapshotTitleCreator()
    }

    class SnapshotTitleCreator : Parcelable.Creator<SnapshotTitle> {
        /**
         * Reads mirror the writes. With fontWeight 700 and no textSize, the parcel holds the
         * title, then 1 and 700, then 0. The reader sees flag 1 and reads 700, and flag 0 gives
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
                SnapshotTitle(
                        NonBlankString.CREATOR.createFromParcel(parcel).value,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<SnapshotTitle?> = arrayOfNulls(size)
    }
}

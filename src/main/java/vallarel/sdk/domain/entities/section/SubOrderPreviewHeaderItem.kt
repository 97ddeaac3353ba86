/*
 * Holds the progressive text of one header item and writes it with writeParcelable, which records
 * the concrete class with the data so it can be restored.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

data class SubOrderPreviewHeaderItem(
    val text: ProgressiveText,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(text, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubOrderPreviewHeaderItem> {
        override fun createFromParcel(parcel: Parcel): SubOrderPreviewHeaderItem {
            // Reading uses this class's loader to resolve the recorded class. A null result throws
            // NullPointerException at the non-null assertion.
            val text =
                parcel.readParcelable<ProgressiveText>(
                    SubOrderPreviewHeaderItem::class.java.classLoader,
                )!!
            return SubOrderPreviewHeaderItem(
                text,
            )
        }

        override fun newArray(size: Int): Array<SubOrderPreviewHeaderItem?> {
            return arrayOfNulls(size)
        }
    }
}

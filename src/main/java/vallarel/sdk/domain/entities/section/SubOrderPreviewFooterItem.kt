/*
 * Holds one progressive text for a footer item and writes it with writeParcelable, which stores
 * the class name next to the data.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

data class SubOrderPreviewFooterItem(
    val text: ProgressiveText,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(text, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubOrderPreviewFooterItem> {
        override fun createFromParcel(parcel: Parcel): SubOrderPreviewFooterItem {
            // The class loader lets the stored class name be resolved. If the read returns null,
            // the non-null assertion throws NullPointerException, so no item is built without
            // text.
            val text =
                parcel.readParcelable<ProgressiveText>(
                    SubOrderPreviewFooterItem::class.java.classLoader,
                )!!
            return SubOrderPreviewFooterItem(
                text,
            )
        }

        override fun newArray(size: Int): Array<SubOrderPreviewFooterItem?> {
            return arrayOfNulls(size)
        }
    }
}

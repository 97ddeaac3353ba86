/*
 * Describes one size entry for display: the Size itself, whether it is available and selected, an
 * optional dominant item, an optional disabled flag and a suggested flag, all carried across an
 * Android Parcel. writeToParcel and the Parcel constructor must agree field by field, and each
 * nullable field is preceded by a 1/0 presence marker.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sizes.Size

data class SizeDisplayItem(
    val size: Size,
    val available: Boolean,
    val selected: Boolean,
    val dominantDisplayItem: DominantDisplayItem? = null,
    val isDisabled: Boolean? = null,
    val isSuggested: Boolean = false
): RootObject {
    constructor(parcel: Parcel) : this(
        size = parcel.readParcelable<Size>(SizeDisplayItem::class.java.classLoader)!!,
        available = parcel.readInt() != 0,
        selected = parcel.readInt() != 0,
        dominantDisplayItem = parcel.readInt().let {
            // A marker of 0 means null; any other value means a DominantDisplayItem follows inline
            // and is read through its CREATOR, not as a nested Parcelable.
            when (it != 0) {
                true -> DominantDisplayItem.createFromParcel(parcel)
                else -> null
            }
        },
        isDisabled = parcel.readInt().let {
            // isDisabled takes two ints, the marker and then the value, so true is written as 1,1,
            // false as 1,0 and null as a single 0.
            when (it != 0) {
                true -> parcel.readInt() != 0
                else -> null
            }
        },
        isSuggested = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeParcelable(size, flags)
            writeInt(if (available) 1 else 0)
            writeInt(if (selected) 1 else 0)
            dominantDisplayItem?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run { writeInt(0) }
            isDisabled?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: run { writeInt(0) }
            writeInt(if (isSuggested) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SizeDisplayItem> {

        override fun createFromParcel(parcel: Parcel): SizeDisplayItem {
            return SizeDisplayItem(parcel)
        }

        override fun newArray(size: Int): Array<SizeDisplayItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one loyalty points redemption choice with its label and three flags, and flattens it into
 * a Parcel field by field. The creator reads the points, the text and the flags back in the same
 * order they are written.
 */
package gr.vallarel.ui.loyalty.ui

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class LoyaltyRedemptionItem(
    val points: Int,
    val text: String,
    val disabled: Boolean,
    val isSelected: Boolean,
    val groupSelectable: Boolean,
) : RootObject {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(points)
            writeString(text)
            // Each Boolean is stored as 1 or 0 and restored as true for any non-zero Int.
            writeInt(if (disabled) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (groupSelectable) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class LoyaltyRedemptionItemCreator : Parcelable.Creator<LoyaltyRedemptionItem> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRedemptionItem {
            return LoyaltyRedemptionItem(
                points = parcel.readInt(),
                text = parcel.readString()!!,
                disabled = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                groupSelectable = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoyaltyRedemptionItem> = LoyaltyRedemptionItemCreator()
    }
}

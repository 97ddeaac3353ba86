/*
 * Command holding a list of DeliverySlotTerm values, parcelled as a count followed by each term's
 * fields. It is not a data class, so two instances with equal terms still compare unequal.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

class ShowValmeTiaAction(
    val terms: List<DeliverySlotTerm>,
) : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(terms.size)
        terms.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowValmeTiaAction> {
            override fun createFromParcel(parcel: Parcel): ShowValmeTiaAction {
                // The count sizes the ArrayList and drives the loop; a count of 0 gives an empty
                // list, and each term is rebuilt in its written order.
                val size = parcel.readInt()
                val terms = ArrayList<DeliverySlotTerm>(size).apply {
                    for (i in 0 until size) {
                        add(DeliverySlotTerm.CREATOR.createFromParcel(parcel))
                    }
                }
                return ShowValmeTiaAction(terms)
            }

            override fun newArray(size: Int): Array<ShowValmeTiaAction?> = arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a label with a list of delivery slot terms and writes them to an Android Parcel: the
 * label, then the term count, then each term in order. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package vallarel.sdk.domain.entities.deliveryslot

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Label and terms are private: the REST mapper builds it, and it is only moved around through
 * parcelling here.
 */
class DeliverySlotInfo internal constructor(
    private val label: NonBlankString,
    private val terms: List<DeliverySlotTerm>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        // The count tells createFromParcel how many times to call DeliverySlotTerm's reader. For
        // example, three terms write 3 followed by the key and value of each term.
        dest.writeInt(terms.size)
        terms.forEach { term ->
            term.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliverySlotInfo> {
        override fun createFromParcel(parcelIn: Parcel): DeliverySlotInfo {
            val label = NonBlankString.CREATOR.createFromParcel(parcelIn)
            val iterations = parcelIn.readInt()
            val terms = mutableListOf<DeliverySlotTerm>()
            repeat(iterations) {
                terms += DeliverySlotTerm.createFromParcel(parcelIn)
            }
            return DeliverySlotInfo(
                label = label,
                terms = terms
            )
        }

        override fun newArray(size: Int): Array<DeliverySlotInfo?> {
            return arrayOfNulls(size)
        }
    }
}

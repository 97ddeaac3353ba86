/*
 * Carries the assortments filled in for each eye of a contact-lens add-to-cart source, with either
 * list possibly null. Parcelling writes the source, then for each eye a presence flag followed,
 * when present, by a count and the items, and createFromParcel reads them back in that order. As a
 * plain class it uses identity equality.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.assortment.Assortment

/**
 * Assortments filled in for contact lenses, one list per eye.
 */
class ContactLensesFilled(
    val source: AddToCartSource,
    val rightEye: List<Assortment>?,
    val leftEye: List<Assortment>?
) : AssortmentsFilled() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(source, flags)

        // A flag of 0 marks null and 1 a list, so null and an empty list stay distinct across the
        // round trip; for a null right eye and a two-item left eye the ints are 0, then 1 and 2
        // before the two items.
        if (rightEye == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rightEye.size)
            rightEye.forEach { assortment -> parcel.writeParcelable(assortment, flags) }
        }

        if (leftEye == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leftEye.size)
            leftEye.forEach { assortment -> parcel.writeParcelable(assortment, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactLensesFilled> {
        override fun createFromParcel(parcel: Parcel): ContactLensesFilled {
            return ContactLensesFilled(
                parcel.readParcelable(ContactLensesFilled::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else mutableListOf<Assortment>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(ContactLensesFilled::class.java.classLoader)!!)
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<Assortment>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(ContactLensesFilled::class.java.classLoader)!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ContactLensesFilled?> {
            return arrayOfNulls(size)
        }
    }
}

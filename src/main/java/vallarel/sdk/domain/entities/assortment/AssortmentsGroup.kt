/*
 * Bundles a list of assortments with an optional prompt and a product type, and parcels them. The
 * list is written as a count followed by each element through writeParcelable. That call records
 * the concrete subclass, such as FreeTextAssortment, so the creator can rebuild each element
 * without knowing its type in advance.
 */
package vallarel.sdk.domain.entities.assortment

import android.os.Parcel
import android.os.Parcelable
import app.input.ProductType
import vallarel.sdk.domain.entities.RootObject

class AssortmentsGroup(
    val assortments: List<Assortment>,
    val prompt: String? = null,
    val type: ProductType = ProductType.DEFAULT
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(assortments.size)
            assortments.forEach { writeParcelable(it, flags) }
            writeString(prompt)
            // type is stored by its constant name and restored with valueOf, so writer and reader
            // must agree on the names. An unknown name throws IllegalArgumentException.
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssortmentsGroup> = AssortmentsGroupCreator()
    }

    class AssortmentsGroupCreator : Parcelable.Creator<AssortmentsGroup> {

        override fun createFromParcel(source: Parcel): AssortmentsGroup = with(source) {
            val listSize = readInt()
            val list = ArrayList<Assortment>(listSize)
            // Every element is required to be non-null. This class's loader resolves the recorded
            // subclass names.
            repeat(listSize) { list.add(readParcelable<Assortment>(AssortmentsGroup::class.java.classLoader)!!) }
            AssortmentsGroup(list, readString(), ProductType.valueOf(readString()!!))
        }

        override fun newArray(size: Int): Array<AssortmentsGroup?> = Array(size) { null }
    }
}

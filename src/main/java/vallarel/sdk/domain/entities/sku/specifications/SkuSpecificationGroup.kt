/*
 * Groups related SkuSpecification entries under a name and sort order and carries them across a
 * Parcel. writeToParcel writes id, name and order, then the specification count, then each
 * specification through its own writeToParcel. ParcelCreator reads the count and rebuilds that
 * many entries through SkuSpecification.CREATOR. As with specifications, equals and hashCode use
 * only id, while compareTo uses only order.
 */
package vallarel.sdk.domain.entities.sku.specifications

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

class SkuSpecificationGroup(
        override var baseObjectId: Long = -1,
        val name: String = "",
        private val order: Int = 0,
        var specifications: ArrayList<SkuSpecification> = arrayListOf()
) : BaseObject, Comparable<SkuSpecificationGroup> {
    /**
     * Copies id, name and order, but passes the same specifications ArrayList, so adding to one
     * group's list also changes the copy's list.
     */
    constructor(skuSpecificationGroup: SkuSpecificationGroup) : this(
            skuSpecificationGroup.id,
            skuSpecificationGroup.name,
            skuSpecificationGroup.order,
            skuSpecificationGroup.specifications
    )

    override val id: Long
        get() = baseObjectId

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return (other as? SkuSpecificationGroup)?.let {
            id == it.id
        } ?: false
    }

    /**
     * Uses the low 32 bits of id. For example, the default id -1 hashes to -1.
     */
    override fun hashCode(): Int = id.toInt()

    override fun compareTo(other: SkuSpecificationGroup): Int = order.compareTo(other.order)

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeLong(baseObjectId)
        writeString(name)
        writeInt(order)

        specifications.apply {
            writeInt(this.size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    internal class ParcelCreator : Parcelable.Creator<SkuSpecificationGroup> {
        override fun createFromParcel(parcel: Parcel) = SkuSpecificationGroup(
                baseObjectId = parcel.readLong(),
                name = parcel.readString()!!,
                order = parcel.readInt(),
                specifications = parcel.readInt().let { specSize ->
                    ArrayList<SkuSpecification>(specSize).also {
                        // Reads exactly as many specifications as the count written by
                        // writeToParcel, so both sides must keep the count before the entries.
                        for (i in 0 until specSize) {
                            it.add(SkuSpecification.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
        )

        override fun newArray(size: Int): Array<SkuSpecificationGroup?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSpecificationGroup> = ParcelCreator()
    }
}

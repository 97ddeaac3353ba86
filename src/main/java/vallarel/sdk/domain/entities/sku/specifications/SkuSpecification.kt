/*
 * Models one named specification of a SKU: a unit, its string values, a sort order, an owning
 * group id and an optional explanation. It is carried across an Android Parcel. Identity is the
 * id, which just reads baseObjectId, while sorting uses only order, so two specifications can tie
 * in order yet be unequal objects. writeToParcel and ParcelCreator share one field sequence, with
 * a 0 or 1 flag marking whether an explanation follows.
 */
package vallarel.sdk.domain.entities.sku.specifications

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

class SkuSpecification(
        override var baseObjectId: Long = -1,
        val name: String = "",
        val unit: String = "",
        val values: List<String> = emptyList(),
        private val order: Int = 0,
        private val groupId: Long = 0,
        val explanation: SkuSpecificationExplanation? = null
) : BaseObject, Comparable<SkuSpecification> {
    /**
     * The copy keeps id, name, unit, values, order, groupId and explanation. The values list is
     * shared, not copied.
     */
    constructor(skuSpecification: SkuSpecification) : this(
            skuSpecification.id,
            skuSpecification.name,
            skuSpecification.unit,
            skuSpecification.values,
            skuSpecification.order,
            skuSpecification.groupId,
            skuSpecification.explanation
    )

    /**
     * Reads through to baseObjectId, so assigning baseObjectId also changes what equals and
     * hashCode see.
     */
    override val id : Long
        get() = baseObjectId

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return (other as? SkuSpecification)?.let {
            id == it.id
        } ?: false
    }

    /**
     * Keeps only the low 32 bits of the Long id. For example, id 5 hashes to 5, and ids that agree
     * in those bits share a hash.
     */
    override fun hashCode(): Int = id.toInt()

    override fun compareTo(other: SkuSpecification): Int = order.compareTo(other.order)

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeLong(baseObjectId)
        writeString(name)
        writeString(unit)
        writeStringList(values)
        writeInt(order)
        writeLong(groupId)
        // Writes 0 for no explanation. Otherwise it writes 1 and then the explanation's own
        // fields, and createFromParcel tests this flag before reading them.
        explanation.also {
            if (explanation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                explanation.writeToParcel(this, flags)
            }
        }
    }

    internal class ParcelCreator : Parcelable.Creator<SkuSpecification> {
        override fun createFromParcel(parcel: Parcel) = SkuSpecification(
                baseObjectId = parcel.readLong(),
                name = parcel.readString()!!,
                unit = parcel.readString()!!,
                values = parcel.createStringArrayList()!!,
                order = parcel.readInt(),
                groupId = parcel.readLong(),
                explanation = parcel.readInt().let {
                    // A 0 flag means nothing follows for the explanation, so no bytes are consumed
                    // for it.
                    if (it == 0) null else SkuSpecificationExplanation.CREATOR.createFromParcel(parcel)
                }
        )

        override fun newArray(size: Int): Array<SkuSpecification?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSpecification> = ParcelCreator()
    }
}

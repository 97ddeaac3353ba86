package gr.vallarel.ui.sku.specifications.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification

/**
 * Wraps one specification as a row of the specification list; equality and hashing rest only on
 * the wrapped specification.
 */
public class SkuSpecificationItem(val specification: SkuSpecification) : SkuSpecificationListItem() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<SkuSpecificationItem> = object : Parcelable.Creator<SkuSpecificationItem> {
            override fun createFromParcel(source: Parcel): SkuSpecificationItem =
                SkuSpecificationItem(source.readParcelable<SkuSpecification>(SkuSpecificationItem::class.java.getClassLoader())!!)

            override fun newArray(size: Int): Array<SkuSpecificationItem?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    /**
     * @return true if this object is the same as the given argument.
     * @see java.lang.Object.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuSpecificationItem) return false
        val otherTyped: SkuSpecificationItem = other
        // Two items with equal specifications compare equal even when they are distinct instances.
        if (specification != otherTyped.specification) return false
        return true
    }

    /**
     * @return hash code of fields in the object.
     * @see java.lang.Object.hashCode
     */
    override fun hashCode(): Int {
        var h: Int = 0
        // With one field this reduces to the specification's own hash code.
        h = 31 * h + specification.hashCode()
        return h
    }

    /**
     * @return a string representation of the object.
     * @see java.lang.Object.toString
     */
    override fun toString(): String = "SkuSpecificationItem(specification=$specification)"

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads exactly one parcelable.
        dest.writeParcelable(specification, flags)
    }
}

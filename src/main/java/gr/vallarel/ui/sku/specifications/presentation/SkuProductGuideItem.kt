package gr.vallarel.ui.sku.specifications.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide

/**
 * Wraps one product guide as a row of the specification list; equality and hashing rest only on
 * the wrapped guide.
 */
public class SkuProductGuideItem(val skuProductGuide: SkuProductGuide) : SkuSpecificationListItem() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<SkuProductGuideItem> = object : Parcelable.Creator<SkuProductGuideItem> {
            override fun createFromParcel(source: Parcel): SkuProductGuideItem =
                SkuProductGuideItem(source.readParcelable<SkuProductGuide>(SkuProductGuideItem::class.java.getClassLoader())!!)

            override fun newArray(size: Int): Array<SkuProductGuideItem?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    /**
     * @return true if this object is the same as the given argument.
     * @see java.lang.Object.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuProductGuideItem) return false
        val otherTyped: SkuProductGuideItem = other
        // Two items with equal guides compare equal even when they are distinct instances.
        if (skuProductGuide != otherTyped.skuProductGuide) return false
        return true
    }

    /**
     * @return hash code of fields in the object.
     * @see java.lang.Object.hashCode
     */
    override fun hashCode(): Int {
        var h: Int = 0
        // With one field this gives 31 * 0 + hash, the guide's own hash code.
        h = 31 * h + skuProductGuide.hashCode()
        return h
    }

    /**
     * @return a string representation of the object.
     * @see java.lang.Object.toString
     */
    override fun toString(): String = "SkuProductGuideItem(skuProductGuide=$skuProductGuide)"

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads exactly one parcelable in this
        // position.
        dest.writeParcelable(skuProductGuide, flags)
    }
}

package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

/**
 * A null shopId is written as a 0 flag with no long after it.
 */
public class CartScreen(val shopId: Long? = null) : SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<CartScreen> = object : Parcelable.Creator<CartScreen> {
            override fun createFromParcel(source: Parcel):
                CartScreen =
                CartScreen(shopId = if (source.readInt() == 0) null else source.readLong())

            override fun newArray(size: Int): Array<CartScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    /**
     * @return true if this object is the same as the given argument.
     * @see java.lang.Object.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartScreen) return false
        val otherTyped: CartScreen = other
        // Two null shop ids compare equal.
        if (shopId != otherTyped.shopId) return false
        return true
    }

    /**
     * @return hash code of fields in the object.
     * @see java.lang.Object.hashCode
     */
    override fun hashCode(): Int {
        var h: Int = 0
        // For a null shopId, hashCode of the nullable value is 0.
        h = 31 * h + shopId.hashCode()
        return h
    }

    /**
     * @return a string representation of the object.
     * @see java.lang.Object.toString
     */
    override fun toString(): String = "CartScreen(shopId=$shopId)"

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 alone for null, or 1 followed by the id; createFromParcel expects exactly this
        // layout.
        if (shopId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(shopId)
        }
    }
}

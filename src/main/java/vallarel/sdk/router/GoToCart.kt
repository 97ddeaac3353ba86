/*
 * Route key for the cart, carrying an optional shop id and an optional category id. Equality,
 * hashing and parceling all use both ids. Each id is parceled as an int presence flag, followed by
 * the long only when it is present.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

class GoToCart(val shopId: Long? = null, val categoryId: Long? = null) : RouteKey() {
    /**
     * Computed once from shopId when the object is built, and not parceled itself;
     * createFromParcel restores it by rebuilding from the ids.
     */
    private val hasShopId = shopId != null
    fun isHasShopId() = hasShopId
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToCart) return false

        if (shopId != other.shopId) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shopId?.hashCode() ?: 0
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoToCart(shopId=$shopId, categoryId=$categoryId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes flag 1 then the value, or only 0 for null; createFromParcel reads flag and id in
        // this same order, shopId before categoryId.
        shopId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        categoryId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GoToCart> {
        override fun createFromParcel(parcel: Parcel): GoToCart {
            return GoToCart(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<GoToCart?> {
            return arrayOfNulls(size)
        }
    }
}

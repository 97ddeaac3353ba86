/*
 * Represents one cart proposal: an id, a type, a label, its packages, optional overall delivery
 * info, a summary, an index, optional coupons and an action. getLineItems flattens the line items
 * of all packages, in package order. hasCartPackages reports whether there are any packages.
 * writeToParcel writes the fields in declaration order, with a size prefix for the package list
 * and 0/1 flags for the two optional fields, and Creator follows the same order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.BaseObject

data class CartProposal(
    override var baseObjectId: Long,
    val type: String,
    val label: String,
    val cartPackages: List<CartPackage>,
    val overallDeliveryInfo: CartDeliveryInfo?,
    val summary: CartSummary,
    val index: Int,
    val coupons: CartCouponEntryPoint?,
    val action: Action
) : BaseObject {

    /**
     * Builds a new list on each call. For packages holding 2 and 3 line items it returns 5, with
     * the first package's items first. An empty package list gives an empty list.
     */
    fun getLineItems(): List<CartLineItem> {
        val lineItems = mutableListOf<CartLineItem>()
        cartPackages.forEach { cartPackage -> lineItems.addAll(cartPackage.lineItems) }
        return lineItems
    }

    fun hasCartPackages(): Boolean {
        return cartPackages.isNotEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(type)
        dest.writeString(label)
        dest.writeInt(cartPackages.size)
        cartPackages.forEach { it.writeToParcel(dest, flags) }
        // Writes 1 followed by the delivery info, or only 0. Creator reads this flag before
        // deciding whether to parse CartDeliveryInfo.
        overallDeliveryInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        summary.writeToParcel(dest, flags)
        dest.writeInt(index)
        coupons?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(action, flags)
    }

    class Creator : Parcelable.Creator<CartProposal> {
        override fun createFromParcel(parcel: Parcel): CartProposal = with(parcel) {
            CartProposal(
                baseObjectId = readLong(),
                type = readString()!!,
                label = readString()!!,
                cartPackages = List(readInt()) { parcelableCreator<CartPackage>().createFromParcel(this) },
                overallDeliveryInfo = if (readInt() == 0) null else CartDeliveryInfo.CREATOR.createFromParcel(this),
                summary = CartSummary.CREATOR.createFromParcel(this),
                index = readInt(),
                coupons = if (readInt() == 0) null else CartCouponEntryPoint.CREATOR.createFromParcel(this),
                action = readParcelable(CartProposal::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartProposal?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProposal> = Creator()
    }
}

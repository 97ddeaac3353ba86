/*
 * Serializes a product card into a Parcel and rebuilds it through ProductCardCreator: its
 * products, shop, optional Blp entries, flags, cart info and badges. Lists are written as a count
 * followed by each element, and nullable objects as a 0/1 flag followed by the object. The creator
 * reads these back in the same order, so both methods must change together.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.sku.Blp

data class ProductCard(val products: List<Product>,
                       val shop: Shop,
                       val blp: Blp?,
                       val marketplaceBlp: Blp?,
                       val isMarketplace: Boolean,
                       val isEcommerceAvailable: Boolean,
                       val cartInfo: ProductCartInfo?,
                       val badgeList: List<ThemedBadge>?) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The product list has no presence flag, only a size, so it is always non-null after a
        // round trip; two products write 2 and then each product in turn.
        dest.writeInt(products.size)
        products.forEach { it.writeToParcel(dest, flags) }
        shop.writeToParcel(dest, flags)
        if (blp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            blp.writeToParcel(dest, flags)
        }
        if (marketplaceBlp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            marketplaceBlp.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isMarketplace) 1 else 0)
        dest.writeInt(if (isEcommerceAvailable) 1 else 0)

        if (cartInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            cartInfo.writeToParcel(dest, flags)
        }

        // The badge list carries both a presence flag and a size, which keeps null and empty
        // apart: null writes 0, an empty list writes 1 then 0, and three badges write 1, 3 and
        // then the three badges.
        if (badgeList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(badgeList.size)
            badgeList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class ProductCardCreator : Parcelable.Creator<ProductCard> {
        override fun createFromParcel(parcel: Parcel): ProductCard {
            val productCount = parcel.readInt()
            // Capacity is preset to the stored count, and the loop reads exactly that many
            // products, so a count of 0 yields an empty list without reading further for this
            // list.
            val productList = ArrayList<Product>(productCount).apply {
                for (i in 0 until productCount) {
                    add(Product.CREATOR.createFromParcel(parcel))
                }
            }
            val shop = Shop.CREATOR.createFromParcel(parcel)
            val blp = if (parcel.readInt() == 0) null else {
                Blp.CREATOR.createFromParcel(parcel)
            }
            // This uses the same Blp creator as the line above, so the two Blp fields are told
            // apart only by their position in the parcel.
            val marketBlp = if (parcel.readInt() == 0) null else {
                Blp.CREATOR.createFromParcel(parcel)
            }
            val isMarketplace = parcel.readInt() != 0
            val isEcommerceAvailable = parcel.readInt() != 0

            val productCartInfo = if (parcel.readInt() == 0) null else {
                ProductCartInfo.CREATOR.createFromParcel(parcel)
            }

            val badgeList = if (parcel.readInt() == 0) {
                null
            } else {
                val badgeCount = parcel.readInt()
                ArrayList<ThemedBadge>(badgeCount).apply {
                    for (i in 0 until badgeCount) {
                        add(ThemedBadge.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // Arguments follow the primary constructor's declaration order.
            return ProductCard(productList, shop, blp, marketBlp, isMarketplace, isEcommerceAvailable, productCartInfo, badgeList)
        }

        override fun newArray(size: Int): Array<ProductCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCard> = ProductCardCreator()
    }
}

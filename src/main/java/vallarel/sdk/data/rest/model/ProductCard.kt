/*
 * Holds one product card from the REST layer: its products, shop, two Blp records, cart info,
 * badges and two nullable flags. JSON goes through the matching LoganSquare mapper. writeToParcel
 * and the nested ParcelCreator move the same fields through an Android Parcel. The reader consumes
 * values in exactly the order writeToParcel emits them, so adding or reordering a field means
 * changing both together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProductCard(
    @JsonField var products: List<Product?>? = ArrayList<Product?>(),
    @JsonField var shop: Shop? = null,
    @JsonField var blp: Blp? = null,
    @JsonField var marketplace: Boolean? = false,
    @JsonField(name = arrayOf("marketplace_blp")) var marketplaceBlp: Blp? = null,
    @JsonField(name = arrayOf("ecommerce_available")) var ecommerceAvailable: Boolean? = false,
    @JsonField(name = arrayOf("cart_info")) var cartInfo: CartInfo? = null,
    @JsonField(name = arrayOf("badge_list")) var badgeList: List<RestBadge?>? = null
) : RootObject() {
    /**
     * Nullable lists and Booleans get a presence int first, 0 for null and 1 for a value, so null
     * stays distinct from empty or false; nested objects rely on writeParcelable's own null
     * marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.products!!.size)
            for(products_i in this.products!!) {
                dest.writeParcelable(products_i,flags)
            }
        }
        dest.writeParcelable(this.shop,flags)
        dest.writeParcelable(this.blp,flags)
        if(this.marketplace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // compareTo(false) gives 1 for true and 0 for false, so marketplace = true writes 1
            // then 1, while null writes a single 0.
            dest.writeInt(this.marketplace!!.compareTo(false))
        }
        dest.writeParcelable(this.marketplaceBlp,flags)
        if(this.ecommerceAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.ecommerceAvailable!!.compareTo(false))
        }
        dest.writeParcelable(this.cartInfo,flags)
        if(this.badgeList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nulls are dropped before counting, so [a, null, b] is written as size 2 and two
            // badge records, and the list read back has no null entries.
            val badgeList_nonNull = this.badgeList!!.filterNotNull()
            dest.writeInt(badgeList_nonNull.size)
            for(badgeList_i in badgeList_nonNull) {
                // Badges are written inline without a presence flag, so null entries are skipped,
                // and the reader expects exactly size badge records.
                badgeList_i.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        class ParcelCreator : Parcelable.Creator<ProductCard> {
            override fun createFromParcel(parcel : Parcel) : ProductCard {
                // Arguments are evaluated left to right, which keeps each read in step with the
                // write order above.
                return ProductCard(
                    if(parcel.readInt() == 0) { null } else {
                        val products_i_size = parcel.readInt()
                        val products_i = ArrayList<Product?>(products_i_size)
                        // With a size of 0 the range 0..-1 is empty, so the result is an empty
                        // list, not null.
                        for(products_i_i in 0 .. products_i_size - 1) {
                            products_i.add(parcel.readParcelable<Product>(ProductCard::class.java.classLoader))
                        }
                        products_i
                    }
                    , parcel.readParcelable<Shop>(ProductCard::class.java.classLoader)
                    , parcel.readParcelable<Blp>(ProductCard::class.java.classLoader)
                    , if(parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
                    , parcel.readParcelable<Blp>(ProductCard::class.java.classLoader)
                    , if(parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
                    , parcel.readParcelable<CartInfo>(ProductCard::class.java.classLoader)
                    , if(parcel.readInt() == 0) { null } else {
                        val badgeList_i_size = parcel.readInt()
                        val badgeList_i = ArrayList<RestBadge?>(badgeList_i_size)
                        for(badgeList_i_i in 0 .. badgeList_i_size - 1) {
                            // Read through RestBadge.CREATOR directly because badges were written
                            // inline, not through writeParcelable.
                            badgeList_i.add(RestBadge.CREATOR.createFromParcel(parcel))
                        }
                        badgeList_i
                    }
                )
            }
            override fun newArray(size : Int) : Array<ProductCard?> {
                return arrayOfNulls<ProductCard?>(size)
            }
        }

        @JvmField val CREATOR  : Parcelable.Creator<ProductCard> = ParcelCreator()

    }

}

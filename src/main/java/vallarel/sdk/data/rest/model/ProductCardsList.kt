/*
 * Wraps a list of ProductCard entries for JSON and Parcel transfer. JSON goes through its
 * LoganSquare mapper. The Parcel form uses writeToParcel and ParcelCreator, which must read back
 * in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ProductCardsList(
    @JsonField(name = arrayOf("cards")) var cards: List<ProductCard?>? = ArrayList<ProductCard?>()
) : RootObject() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.cards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.cards!!.size)
            for(cards_i in this.cards!!) {
                // Unlike ProductCard's badges, each entry gets its own 0/1 flag, so nulls survive:
                // [c, null] is written as 1, 2, 1, card c, 0.
                if(cards_i == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    cards_i.writeToParcel(dest,flags)
                }
            }
        }
    }

    companion object {
        class ParcelCreator : Parcelable.Creator<ProductCardsList> {
            override fun createFromParcel(parcel : Parcel) : ProductCardsList {
                return ProductCardsList(
                    if(parcel.readInt() == 0) { null } else {
                        val cards_i_size = parcel.readInt()
                        val cards_i = ArrayList<ProductCard?>(cards_i_size)
                        // A size of 0 gives an empty range and an empty, non-null list.
                        for(cards_i_i in 0 .. cards_i_size - 1) {
                            // Read through ProductCard.CREATOR directly because the card was
                            // written inline after its flag.
                            cards_i.add(if(parcel.readInt() == 0) {
                                null
                            } else {
                                ProductCard.CREATOR.createFromParcel(parcel)
                            })
                        }
                        cards_i
                    }
                )
            }
            override fun newArray(size : Int) : Array<ProductCardsList?> {
                return arrayOfNulls<ProductCardsList?>(size)
            }
        }

        @JvmField val CREATOR  : Parcelable.Creator<ProductCardsList> = ParcelCreator()

    }

}

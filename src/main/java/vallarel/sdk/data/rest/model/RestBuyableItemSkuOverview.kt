/*
 * Carries one SKU entry from JSON, passes it through an Android Parcel, and converts it to a
 * BuyableItemSkuParam. The conversion succeeds only when all four fields are usable. writeToParcel
 * and the nested creator must use the same field order: id, quantity and skuContext, each preceded
 * by an int presence flag, then groupId as a plain nullable string. Adding a field means changing
 * both sides in the same position.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.BuyableItemSkuParam

@JsonObject
class RestBuyableItemSkuOverview(
    @JsonField(name = ["id"]) var id: Long? = null,
    @JsonField(name = ["quantity"]) var quantity: Int? = null,
    @JsonField(name = ["sku_context"]) var skuContext: RestSkuContext? = null,
    @JsonField(name = ["group_id"]) var groupId: String? = null
) : Parcelable {

    /**
     * Each Elvis return aborts the whole conversion. For example, id 7, quantity 2 and a valid
     * context with groupId null gives null. The same happens when toSkuContext itself returns null
     * or when orNullIfBlank rejects the group id.
     */
    fun toBuyableItemSkuParam(): BuyableItemSkuParam? {
        return BuyableItemSkuParam(
            id = this.id ?: return null,
            quantity = this.quantity ?: return null,
            skuContext = this.skuContext?.toSkuContext() ?: return null,
            groupId = this.groupId?.orNullIfBlank() ?: return null
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag means null. A 1 flag is followed by the value, because writeLong and writeInt
        // have no way to encode null.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id!!)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.quantity!!)
        }
        if (skuContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested context is written inline into the same parcel. createFromParcel reads it
            // back with RestSkuContext.CREATOR right after reading its flag.
            this.skuContext!!.writeToParcel(dest, flags)
        }
        // No flag is needed here because writeString and readString carry null themselves.
        dest.writeString(groupId)
    }

    internal class RestBuyableItemSkuOverviewCreator : Parcelable.Creator<RestBuyableItemSkuOverview> {
        override fun createFromParcel(source: Parcel): RestBuyableItemSkuOverview {
            return RestBuyableItemSkuOverview().apply {
                // Every read consumes its flag first and then, only when the flag is non-zero, the
                // value. The sequence mirrors writeToParcel exactly.
                this@apply.id = if (source.readInt() == 0) null else source.readLong()
                this@apply.quantity = if (source.readInt() == 0) null else source.readInt()
                this@apply.skuContext = if (source.readInt() == 0) null else RestSkuContext.CREATOR.createFromParcel(source)
                this@apply.groupId = source.readString()
            }
        }

        override fun newArray(size: Int): Array<RestBuyableItemSkuOverview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBuyableItemSkuOverview> = RestBuyableItemSkuOverviewCreator()
    }
}

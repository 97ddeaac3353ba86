/*
 * Holds a SKU context read from JSON (origin, product id and a free-form dynamic map), turns it
 * into the domain SkuContext, and carries it across Android parcels. writeToParcel fixes the
 * parcel layout and RestSkuContextCreator reads it back in the same order: the from string, a
 * presence flag plus a long for productId, then a presence flag, an entry count and key/value
 * pairs for params. Changing one side without the other shifts every later read.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.DynamicContextParams
import vallarel.sdk.domain.entities.sku.SkuContext
import app.domain.util.isNonBlank as containsValue

@JsonObject
data class RestSkuContext(
    @JsonField(name = ["from"])
    var skuFrom: String? = null,
    @JsonField(name = ["product_id"])
    var productId: Long? = null,
    @JsonField(name = ["dynamic"])
    var params: HashMap<String, Any?>? = null,
) : RootObject() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSkuContext> = RestSkuContextCreator()
    }

    /**
     * Missing from becomes an empty string, missing productId becomes -1 and missing params
     * become an empty map.
     */
    fun toSkuContext(): SkuContext {
        // takeIf keeps skuFrom only when containsValue holds, so null and any value failing that
        // check both end up as the empty string.
        return SkuContext(
            from = skuFrom.takeIf { it.containsValue() } ?: "",
            productId = productId ?: -1,
            dynamicContextParams = DynamicContextParams(params ?: HashMap()),
        )
    }

    class RestSkuContextCreator : Parcelable.Creator<RestSkuContext> {
        override fun createFromParcel(parcel: Parcel): RestSkuContext {
            // Named arguments are evaluated in the order written, so the reads run as string,
            // productId flag and long, then params flag, size and entries, matching writeToParcel.
            return RestSkuContext(
                skuFrom = parcel.readString(),
                productId = if (parcel.readInt() == 0) null else parcel.readLong(),
                params =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        HashMap<String, Any?>(size).also {
                            repeat(size) { _ ->
                                it[parcel.readString()!!] = parcel.readValue(RestSkuContext::class.java.classLoader)
                            }
                        }
                    },
            )
        }

        override fun newArray(size: Int): Array<RestSkuContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(skuFrom)
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId!!)
        }
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params!!.size)
            params!!.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }
}

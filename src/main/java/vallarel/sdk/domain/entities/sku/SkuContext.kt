/*
 * SKU context holding the origin, the product id and a private params holder whose base params
 * feed a replaceable transient map. updateFrom rebuilds the transient map from the base params,
 * clearDynamicParams empties it, and the two map getters expose both sides.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.ContextKind
import vallarel.sdk.domain.entities.RootObject

data class SkuContext(
    val from: String,
    val productId: Long,
    private val dynamicContextParams: DynamicContextParams
) : RootObject {

    companion object CREATOR : Parcelable.Creator<SkuContext> {
        override fun createFromParcel(source: Parcel): SkuContext {
            return SkuContext(
                source.readString()!!,
                source.readLong(),
                DynamicContextParams.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<SkuContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeLong(productId)
        dynamicContextParams.writeToParcel(dest, flags)
    }

    val contextParams: Map<String, Any?>
        get() = dynamicContextParams.params

    val dynamicParams: Map<String, Any?>
        get() = dynamicContextParams.transientParams

    fun clearDynamicParams() {
        dynamicContextParams.transientParams.clear()
    }

    // A "featured" origin is qualified with the source; a blank origin is left out
    fun updateFrom(source: ContextKind) {
        // Example: a base from of featured with a source value v becomes featured_v; any other
        // value passes as is.
        val fromValue = getFromParam().let {
            when (it) {
                "featured" -> "${it}_${source.value}"
                else -> it
            }
        }
        // The transient map is replaced by a mutable copy of the base params, so earlier transient
        // entries are discarded while params itself is left unchanged.
        dynamicContextParams.transientParams = dynamicContextParams.params.toMutableMap().also {
            if (fromValue.isNotBlank()) it["from"] = fromValue
        }
    }

    fun hasDynamicParams(): Boolean {
        return dynamicContextParams.transientParams.isNotEmpty()
    }

    /**
     * A missing or null from entry gives the empty string.
     */
    private fun getFromParam() =
        dynamicContextParams.params["from"]?.toString().orEmpty()
}

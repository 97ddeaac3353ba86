/*
 * Carries a map of context parameters plus a separate map of transient parameters, and parcels
 * both as size-prefixed key and value lists. Equality and hashing consider only params, yet
 * transientParams still travel through the parcel and appear in toString.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Dynamic context parameters that are available in the SKU page.
 */
class DynamicContextParams(
    val params: Map<String, Any?>,

    /**
     * Transient parameters; not taken into account by [equals].
     */
    var transientParams: MutableMap<String, Any?> = mutableMapOf()
) : RootObject {

    /**
     * Each map is written as its size followed by that many key and value pairs. For example,
     * params holding "a" to 1 with empty transientParams gives 1, "a", 1, then 0. Values must be
     * types Parcel.writeValue can marshal, or writing throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(params.size)
        params.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeValue(value)
        }

        dest.writeInt(transientParams.size)
        transientParams.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicContextParams> = ParcelCreator()
    }

    /**
     * Instances with equal params but different transientParams compare equal, so changing
     * transientParams never alters equals or hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicContextParams) return false

        return params == other.params
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String =
        "DynamicContextParams(params=$params, transientParams=$transientParams)"

    class ParcelCreator : Parcelable.Creator<DynamicContextParams> {
        override fun createFromParcel(parcel: Parcel): DynamicContextParams {
            // The size prefix sets the loop count, so an empty map reads zero pairs. The restored
            // maps are mutable even though params is typed as Map.
            val paramsSize = parcel.readInt()
            val params = mutableMapOf<String, Any?>()
            repeat(paramsSize) {
                params[parcel.readString()!!] = parcel.readValue(DynamicContextParams::class.java.classLoader)
            }

            val transientParamsSize = parcel.readInt()
            val transientParams = mutableMapOf<String, Any?>()
            repeat(transientParamsSize) {
                transientParams[parcel.readString()!!] = parcel.readValue(
                    DynamicContextParams::class.java.classLoader
                )
            }

            return DynamicContextParams(params, transientParams)
        }

        override fun newArray(size: Int): Array<DynamicContextParams?> = arrayOfNulls(size)
    }
}

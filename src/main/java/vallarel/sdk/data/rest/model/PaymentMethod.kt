/*
 * Holds a personalization's payment types map and carries it through a Parcel. writeToParcel
 * writes the entry count, then each key and value. CREATOR reads them back in the same order into
 * a HashMap.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * REST "payment_method" block of a personalization: the payment types keyed by type, the same map
 * that the domain PaymentMethod holds.
 */
@JsonObject
class PaymentMethod(
    @JsonField(name = ["type"])
    var type: Map<String, String>? = null
) : RootObject() {

    fun toMap(): Map<String, String>? = type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null map is written as zero entries, so it comes back from the parcel as an empty map
        // rather than null.
        val type = type.orEmpty()
        dest.writeInt(type.size)
        type.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(source: Parcel): PaymentMethod =
                PaymentMethod(HashMap<String, String>().apply { repeat(source.readInt()) { put(source.readString()!!, source.readString()!!) } })

            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}

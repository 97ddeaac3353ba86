/*
 * Holds a pair of color strings, "normal" and "active". The generated mapper reads them from JSON,
 * and they cross Android parcels by writing and reading the two strings in a fixed order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestItemColor constructor(
    @JsonField(name = ["normal"])
    var normal: String? = null,

    @JsonField(name = ["active"])
    var active: String? = null
) : RootObject() {
    companion object {
        @JvmField
        @Suppress("unused", "SpellCheckingInspection")
        val CREATOR: Parcelable.Creator<RestItemColor> = object : Parcelable.Creator<RestItemColor> {
            override fun createFromParcel(source: Parcel): RestItemColor {
                // The read order, normal before active, must match writeToParcel. Changing one
                // order without the other silently swaps the two values.
                val value = RestItemColor()
                value.normal = source.readString()
                value.active = source.readString()
                return value
            }

            override fun newArray(size: Int): Array<RestItemColor?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.normal)
        dest.writeString(this.active)
    }

}

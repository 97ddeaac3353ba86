/*
 * Carries the raw narrow and wide screen style names that RestSkuCardLayout maps to layout types.
 * It parcels them as two plain strings.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestSkuCardLayoutStyles(
        @JsonField(name = ["narrow_screen"])
        var narrowScreen: String? = null,

        @JsonField(name = ["wide_screen"])
        var wideScreen: String? = null
) : RootObject() {

    /**
     * writeString accepts null. CREATOR reads the strings back in this same order: narrow first,
     * then wide.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(narrowScreen)
        dest.writeString(wideScreen)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestSkuCardLayoutStyles> {
            override fun createFromParcel(source: Parcel): RestSkuCardLayoutStyles {
                return RestSkuCardLayoutStyles(
                        source.readString(),
                        source.readString())
            }

            override fun newArray(size: Int): Array<RestSkuCardLayoutStyles?> {
                return arrayOfNulls(size)
            }
        }
    }
}

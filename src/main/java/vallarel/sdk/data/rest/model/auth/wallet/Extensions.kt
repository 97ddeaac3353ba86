/*
 * Wraps a single credProps boolean that defaults to false, used for JSON exchange and for Android
 * Parcel transfer.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Extensions constructor(
    @JsonField(name = ["credProps"]) var credProps: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel stores the boolean as an int, 1 for true and 0 for false.
        dest.writeInt(if (credProps) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extensions> = object : Parcelable.Creator<Extensions> {
            // Any nonzero int reads back as true, so only a stored 0 gives false.
            override fun createFromParcel(source: Parcel): Extensions = Extensions(source.readInt() != 0)
            override fun newArray(size: Int): Array<Extensions?> = arrayOfNulls(size)
        }
    }
}

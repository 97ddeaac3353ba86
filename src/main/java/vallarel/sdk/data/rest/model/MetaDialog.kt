/*
 * Dialog text in three nullable strings, read from JSON by LoganSquare and passed between Android
 * components as a Parcelable.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class MetaDialog(
    @JsonField
    var type: String? = "",
    @JsonField
    var header: String? = "",
    @JsonField
    var message: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes type, header and message in this order. createFromParcel reads them back by position
     * into the same constructor slots, so both orders must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(header)
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaDialog> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MetaDialog> {
        override fun createFromParcel(parcel: Parcel): MetaDialog {
            return MetaDialog(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MetaDialog?> {
            return arrayOfNulls(size)
        }
    }
}

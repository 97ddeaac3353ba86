/*
 * Describes one credential by type, id and an optional list of transport strings, exchanged as
 * JSON and passed through an Android Parcel.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Credential constructor(
    @JsonField(name = ["type"]) var type: String? = null,
    @JsonField(name = ["id"]) var id: String? = null,
    @JsonField(name = ["transports"]) var transports: List<String>? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, id and then the transports list; writeStringList also handles a null list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeStringList(transports)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Credential> {
            // Reads the values back in write order; createStringArrayList restores a null list as
            // null.
            override fun createFromParcel(source: Parcel): Credential = Credential(
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
            )

            override fun newArray(size: Int): Array<Credential?> = arrayOfNulls(size)
        }
    }
}

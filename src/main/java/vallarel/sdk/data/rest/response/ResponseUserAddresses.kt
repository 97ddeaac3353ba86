package vallarel.sdk.data.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserAddress

@JsonObject
class ResponseUserAddresses : Response() {

    @JvmField
    @JsonField(name = ["addresses"])
    var addresses: ArrayList<UserAddress>? = null

    // Parcelable: only a marker value is written, no fields are parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written so the creator has something to consume; no fields are
        // parcelled, so addresses are lost across a parcel round trip.
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ResponseUserAddresses> {
        override fun createFromParcel(parcel: Parcel): ResponseUserAddresses {
            // Consumes the marker int so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return ResponseUserAddresses()
        }

        override fun newArray(size: Int): Array<ResponseUserAddresses?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name when unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<ResponseUserAddresses> = ParcelCreator()
    }
}

package vallarel.sdk.data.rest.response

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.UserAddress

@JsonObject
class ResponseUserAddresses : Response() {

    @JvmField
    @JsonField(name = ["addresses"])
    var addresses: ArrayList<UserAddress>? = null

    // Parcelable: the marker value of SKZError, then meta and the addresses
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written first, as SKZError writes it; meta and the addresses follow.
        dest.writeInt(1)
        meta.writeToParcel(dest, flags)
        dest.writeTypedList(addresses)
    }

    class ParcelCreator : Parcelable.Creator<ResponseUserAddresses> {
        override fun createFromParcel(parcel: Parcel): ResponseUserAddresses {
            // Consumes the marker int, then reads meta and the addresses in the order written.
            parcel.readInt()
            return ResponseUserAddresses().apply {
                meta = Meta.CREATOR.createFromParcel(parcel)
                addresses = parcel.createTypedArrayList(UserAddress.CREATOR)
            }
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

/*
 * Describes a relying party by name and id, both optional strings, for JSON mapping and for
 * passing through an Android Parcel. writeToParcel and createFromParcel must keep the same field
 * order, name first and then id.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlin.jvm.JvmField

@JsonObject
class RelyingParty(
    @field:JsonField(name = ["name"])
    var name: String? = null,
    @field:JsonField(name = ["id"])
    var id: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString takes null and readString returns it, so neither field needs a presence
        // flag.
        dest.writeString(name)
        dest.writeString(id)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RelyingParty> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RelyingParty> {

        override fun createFromParcel(src: Parcel) = RelyingParty(
            name = src.readString(),
            id = src.readString()
        )

        override fun newArray(size: Int): Array<RelyingParty?> = arrayOfNulls(size)
    }
}

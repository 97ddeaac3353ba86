/*
 * Identifies a credential by type and id, both nullable strings, and can be exchanged as JSON or
 * through an Android Parcel.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyCredentialDescriptor constructor(
    @JsonField(name = ["type"]) var type: String? = null,
    @JsonField(name = ["id"]) var id: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is type and then id, which must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicKeyCredentialDescriptor> = object : Parcelable.Creator<PublicKeyCredentialDescriptor> {
            // Reads type first and then id, matching both the write order and the constructor's
            // parameter order.
            override fun createFromParcel(source: Parcel): PublicKeyCredentialDescriptor = PublicKeyCredentialDescriptor(
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<PublicKeyCredentialDescriptor?> = arrayOfNulls(size)
        }
    }
}

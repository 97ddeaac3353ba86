/*
 * Models one credential parameter, a string type with an optional integer alg, which can be mapped
 * to JSON and passed through an Android Parcel. writeToParcel and ParcelCreator.createFromParcel
 * must keep the same field order: type as a string, then a presence flag for alg, then the int
 * itself only when the flag is 1.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlin.jvm.JvmField

@JsonObject
class PublicKeyCredentialParameter(
    @field:JsonField(name = ["type"])
    var type: String? = null,
    @field:JsonField(name = ["alg"])
    var alg: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // Nullable values are written as a presence flag followed by the value
        val alg = this.alg
        if (alg == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(alg)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PublicKeyCredentialParameter> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PublicKeyCredentialParameter> {

        /**
         * The flag is read before alg: a parcel holding "x", 1, 5 gives type "x" and alg 5, while
         * "x", 0 gives alg null and reads nothing more.
         */
        override fun createFromParcel(src: Parcel) = PublicKeyCredentialParameter(
            type = src.readString(),
            alg = if (src.readInt() == 0) null else src.readInt()
        )

        override fun newArray(size: Int): Array<PublicKeyCredentialParameter?> = arrayOfNulls(size)
    }
}

/*
 * Holds the Google Pay payload and its redirect URL, parsed from JSON and passed between Android
 * components as a Parcelable. writeToParcel and GooglePayPayloadCreator must write and read the
 * fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * GooglePAy Payload model
 */
@JsonObject
class RestGooglePayPayload(
    @JsonField(name = ["gpayload"]) var payload: Payload? = null,
    @JsonField(name = ["redirectUrl"]) var redirectUrl: String? = null
) : Parcelable {

    /**
     * Serializes only payload and leaves redirectUrl out; returns null when payload is unset.
     */
    fun toJson(): String? {
        return payload?.let {
            LoganSquare.serialize(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag goes before payload so createFromParcel knows whether payload data
        // follows; redirectUrl is written last either way.
        if (this.payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.payload!!.writeToParcel(dest, flags)
        }
        dest.writeString(redirectUrl)
    }

    /**
     * Creator of the [RestGooglePayPayload]
     */
    class GooglePayPayloadCreator : Parcelable.Creator<RestGooglePayPayload> {
        override fun createFromParcel(source: Parcel): RestGooglePayPayload {
            return RestGooglePayPayload().also {
                it.payload = if (source.readInt() == 0) null else Payload.CREATOR?.createFromParcel(source)
                it.redirectUrl = source.readString()
            }
        }

        override fun newArray(size: Int): Array<out RestGooglePayPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's parcel code looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestGooglePayPayload> = GooglePayPayloadCreator()
    }
}

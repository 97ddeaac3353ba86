/*
 * Pairs a type string with optional TokenizationParameters and makes both Parcelable, writing the
 * nested parameters inline after a presence flag.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject data class TokenizationSpecification(
    @JsonField(name = arrayOf("type")) var type: String? = null,
    @JsonField(name = arrayOf("parameters")) var parameters: TokenizationParameters? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The flag, 0 or 1, tells createFromParcel whether parameter fields follow. For example, a
        // spec with parameters is written as type, 1, gateway, gatewayMerchantId.
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parameters?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TokenizationSpecification> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TokenizationSpecification> {

        override fun createFromParcel(source: Parcel): TokenizationSpecification {
            // Arguments are evaluated left to right, so type is read before the flag, which
            // matches the write order, and the nested fields are read only when the flag is not 0.
            return TokenizationSpecification(
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    TokenizationParameters.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<TokenizationSpecification?> {
            return arrayOfNulls(size)
        }

    }

}

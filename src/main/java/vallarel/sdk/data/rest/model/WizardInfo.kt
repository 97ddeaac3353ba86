/*
 * REST model for wizard settings: type, a remote-data flag, format and a nested WizardExtraInfo.
 * LoganSquare maps it, and it is parceled in a fixed field order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class WizardInfo(
    @JsonField
    var type: String? = "",

    @JsonField(name = ["remote_data"])
    var remoteData: Boolean = false,

    @JsonField(name = ["format"])
    var format: String? = null,

    @JsonField(name = ["extra"])
    var extra: WizardExtraInfo? = WizardExtraInfo()
) : RootObject() {

    /**
     * The order is type, remoteData as 1 or 0, format, a presence flag and the extra fields;
     * createFromParcel reads them in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(if (remoteData) 1 else 0)
        dest.writeString(format)
        when (val extraInfo = extra) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // extra is written inline with no class information, so the reader must call
                // WizardExtraInfo.CREATOR directly after reading a flag of 1.
                extraInfo.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardInfo> {
            override fun createFromParcel(parcel: Parcel): WizardInfo {
                return WizardInfo(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else WizardExtraInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WizardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

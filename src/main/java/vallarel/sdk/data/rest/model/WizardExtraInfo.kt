/*
 * REST model for extra wizard data, gender and brand, mapped by LoganSquare and parceled as two
 * strings.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class WizardExtraInfo(
    @JsonField(name = ["gender"])
    var gender: String? = "",

    @JsonField(name = ["brand"])
    var brand: String? = ""): RootObject(){

    /**
     * Writes gender before brand; createFromParcel reads the two strings in that same order and
     * passes them to the constructor positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gender)
        dest.writeString(brand)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardExtraInfo> {
            override fun createFromParcel(parcel: Parcel): WizardExtraInfo {
                return WizardExtraInfo(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WizardExtraInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Models an API error with a code and a list of messages. It is parsed from JSON and can be
 * written to, and rebuilt from, an Android Parcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SKZApiError constructor(
        @JsonField var code: String? = null,
        @JsonField var messages: Array<String> ?= null
) : RootObject() {

    companion object CREATOR : Parcelable.Creator<SKZApiError> {
        override fun createFromParcel(parcel: Parcel): SKZApiError {
            // Reads in the same order writeToParcel writes, code first and then messages. Changing
            // the order on one side breaks the round trip.
            return SKZApiError(parcel.readString(), parcel.createStringArray())
        }

        override fun newArray(size: Int): Array<SKZApiError ?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeStringArray(messages)
    }
}

/*
 * Title and context pair, read from JSON and also written to and rebuilt from an Android Parcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShowMoreDetails(
        @JsonField(name = ["title"])
        var title: String? = null,

        @JsonField(name = ["context"])
        var context: String? = null) : RootObject() {

    /**
     * Writes title, then context. createFromParcel passes two readString calls as constructor
     * arguments, and Kotlin evaluates them left to right, so the first string returns to title.
     * The order here must match that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(context)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowMoreDetails> = object : Parcelable.Creator<ShowMoreDetails> {
            override fun createFromParcel(parcel: Parcel): ShowMoreDetails =
                    ShowMoreDetails(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ShowMoreDetails?> = arrayOfNulls(size)
        }
    }
}

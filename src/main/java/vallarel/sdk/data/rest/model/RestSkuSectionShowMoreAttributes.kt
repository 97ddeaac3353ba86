/*
 * Holds four optional strings that describe a show-more entry: title, action title, subtitle and
 * image URL. They are read from JSON through the annotated fields and stored in a parcel as four
 * strings in a fixed order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestSkuSectionShowMoreAttributes(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["action_title"])
    var actionTitle: String? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null,

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSkuSectionShowMoreAttributes> =
            object : Parcelable.Creator<RestSkuSectionShowMoreAttributes> {
                override fun createFromParcel(source: Parcel): RestSkuSectionShowMoreAttributes {
                    // The read order is title, actionTitle, subtitle, imageUrl, which matches both
                    // the constructor and writeToParcel. Reordering either side would swap the
                    // values between fields.
                    return RestSkuSectionShowMoreAttributes(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<RestSkuSectionShowMoreAttributes?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * writeString stores null itself, so unlike the other classes here no presence flags are
     * needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeString(actionTitle)
            writeString(subtitle)
            writeString(imageUrl)
        }
    }

}

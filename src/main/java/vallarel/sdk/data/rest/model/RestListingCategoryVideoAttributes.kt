/*
 * Holds the image URL, title and subtitle of a listing category video, filled from JSON through
 * its LoganSquare mapper and flattened into a Parcel for Android. All three fields default to
 * null.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestListingCategoryVideoAttributes(@field:JsonField(name = ["image_url"]) var imageUrl: String? = null,
                                         @field:JsonField(name = ["title"]) var title: String? = null,
                                         @field:JsonField(name = ["subtitle"]) var subtitle: String? = null) : RootObject() {

    /**
     * Three strings in fixed order; writeString accepts null, so absent fields need no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestListingCategoryVideoAttributes> = object : Parcelable.Creator<RestListingCategoryVideoAttributes> {
            // Reads back in the order written: image URL, title, then subtitle; swapping any two
            // lines would swap those fields.
            override fun createFromParcel(source: Parcel): RestListingCategoryVideoAttributes {
                val image_url = source.readString()
                val title = source.readString()
                val subtitle = source.readString()
                return RestListingCategoryVideoAttributes(image_url, title, subtitle)
            }

            override fun newArray(size: Int): Array<RestListingCategoryVideoAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a storefront's title, subtitle and image URL, filled from the JSON keys named in the
 * annotations and carried between Android components as a Parcelable. writeToParcel writes the
 * three strings in the order title, subtitle, imageUrl. StorefrontAttributesCreator reads them
 * back in that same order through the three-argument constructor, so both sides must change
 * together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestShopStorefrontAttributes : RootObject {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(imageUrl)
    }

    /**
     * The empty constructor is what the JSON mapper's parse calls before it sets fields one by
     * one.
     */
    @Suppress("UNUSED")
    constructor()

    constructor(title: String?, subtitle: String?, imageUrl: String?) {
        this.title = title
        this.subtitle = subtitle
        this.imageUrl = imageUrl
    }

    class StorefrontAttributesCreator : Parcelable.Creator<RestShopStorefrontAttributes> {

        override fun createFromParcel(parcel: Parcel): RestShopStorefrontAttributes {
            // Kotlin evaluates the arguments left to right, so the three reads match the write
            // order title, subtitle, imageUrl.
            return RestShopStorefrontAttributes(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RestShopStorefrontAttributes?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestShopStorefrontAttributes> = StorefrontAttributesCreator()
    }
}

/*
 * Carries an international promotion's country code, image URL, title and description from JSON
 * and through a Parcel. It turns them into the domain entity only when the required text is
 * present.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.isNonBlank as isNotNullOrBlank

import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class InternationalPromoInfo(
    @field:JsonField(name = ["country_code"])
    var countryCode:String? = null,
    @field:JsonField(name = ["image_url"])
    var imageUrl:String? = null,
    @field:JsonField(name = ["title"])
    var title:String? = null,
    @field:JsonField(name = ["description"])
    var description:String? = null
): RootObject() {

    /**
     * Returns null unless countryCode, title and description are all non-null and not blank, so a
     * title of "  " gives null. The image is optional: it is built only when imageUrl passes the
     * imported isNonBlank check, and null is passed otherwise.
     */
    fun toEntity(): vallarel.sdk.domain.entities.common.InternationalPromoInfo? {
        val countryCode = this.countryCode?.takeIf { it.isNotBlank() } ?: return null
        val title = this.title?.takeIf { it.isNotBlank() } ?: return null
        val description = this.description?.takeIf { it.isNotBlank() } ?: return null
        val image = if (imageUrl.isNotNullOrBlank()) UrlImage(imageUrl!!) else null

        return vallarel.sdk.domain.entities.common.InternationalPromoInfo(
            countryCode,
            title,
            description,
            image,
        )
    }

    companion object {
        @JvmField
        val CREATOR = object:Parcelable.Creator<InternationalPromoInfo> {
            // Reads the four strings in constructor order, which is also the order writeToParcel
            // writes them: country code, image URL, title, description.
            override fun createFromParcel(parcel:Parcel):InternationalPromoInfo {
                return InternationalPromoInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
                )
            }

            override fun newArray(size:Int):Array<InternationalPromoInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * This order must stay in step with createFromParcel, since Parcel strings carry no names and
     * swapping two writes would swap those fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
    }
}

/*
 * Models a product guide parsed from JSON, converts it to the domain SkuProductGuide, and writes
 * and reads itself through an Android Parcel. The parcel layout is title, url, a 0 or 1 presence
 * flag, then guideType only when the flag is 1. ProductGuideCreator must read in exactly that
 * order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide
import app.domain.util.orNullIfBlank

@JsonObject
class RestProductGuide(
    @JsonField
    var title: String? = null,

    @JsonField
    var url: String? = null,

    @JsonField(name = ["guide_type"])
    var guideType: Int? = null

) : RootObject() {

    /**
     * Returns null when the title is blank or missing, or when the url cannot be parsed. A missing
     * guideType becomes position 0.
     */
    fun toSkuProductGuide(): SkuProductGuide? {
        val title = this.title
                .orNullIfBlank() ?: return null

        val url = WebUrl.parseOrNull(this.url) ?: return null

        return SkuProductGuide(
            title = title.value,
            url = url,
            position = this.guideType ?: 0
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)

        val guideType = this.guideType
        if (guideType == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)
            dest.writeInt(guideType)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestProductGuide> = ProductGuideCreator()
    }
    class ProductGuideCreator : Parcelable.Creator<RestProductGuide> {
        override fun createFromParcel(parcel: Parcel): RestProductGuide {
            return RestProductGuide(
                title = parcel.readString(),
                url = parcel.readString(),
                guideType = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RestProductGuide?> {
            return arrayOfNulls(size)
        }
    }

}

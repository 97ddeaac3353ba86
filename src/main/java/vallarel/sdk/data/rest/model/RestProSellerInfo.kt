/*
 * The REST model of a pro seller's info block. The JSON mapper fills it, toProSellerInfo turns it
 * into the domain ProSellerInfo, and it can be written to and read from a Parcel. Conversion
 * rejects an incomplete block, and writeToParcel and CREATOR must keep the same field order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.shop.ProSellerInfo

@JsonObject
class RestProSellerInfo(
    @JsonField(name = ["header"])
    var header: String? = null,
    @JsonField(name = ["checklist"])
    var checklist: MutableList<String>? = null,
    @JsonField(name = ["help_center_article_id"])
    var helpCenterArticleId: String? = null
) : RootObject() {
    /**
     * @return the [ProSellerInfo] if the header and checklist of [RestProSellerInfo] are not `null` or empty,
     *         or `null` otherwise.
     */
    fun toProSellerInfo(): ProSellerInfo? {
        // A null or empty header or checklist gives null. For example, a header of "" with three
        // checklist items still returns null. For the article id, "42" becomes 42, while "abc" or
        // a missing id becomes -1.
        val header = header ?: return null
        val checklist = checklist ?: return null

        if (header.isEmpty() || checklist.isEmpty()) {
            return null
        }
        // a missing or non-numeric article id becomes -1
        val helpCenterArticleId = helpCenterArticleId?.toLongOrNull() ?: -1L
        return ProSellerInfo(
            this.header ?: "",
            this.checklist ?: listOf(),
            helpCenterArticleId
        )
    }

    /**
     * The fields are written in the order header, checklist, article id, and CREATOR reads them in
     * that same order. For a null checklist, Android's writeStringList writes a marker that makes
     * createStringArrayList return null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeStringList(checklist)
        dest.writeString(helpCenterArticleId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestProSellerInfo> {
            override fun createFromParcel(parcel: Parcel): RestProSellerInfo {
                val RestProSellerInfo =
                    RestProSellerInfo(
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString()
                    )
                return RestProSellerInfo
            }

            override fun newArray(size: Int): Array<RestProSellerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

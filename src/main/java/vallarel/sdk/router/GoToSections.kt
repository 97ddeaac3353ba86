/*
 * Route key for a sections screen, built from a WebUrl, a store-front flag and optional loopback
 * params, category id, keywords and title. Equality, hash and toString cover all six fields by
 * value. Each nullable field is parceled as a 0/1 presence int followed by its value only when
 * present. SectionsCreator reads the same fields in the same order, so any change to one side must
 * be mirrored in the other.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.ListingKeyword

class GoToSections(
    val url: WebUrl,
    val isStoreFront: Boolean,
    val urlParams: LoopbackUrlParams?,
    val categoryId: Long? = null,
    val keywords: List<ListingKeyword>? = null,
    val title: NonBlankString? = null
) : RouteKey() {

    override fun describeContents() = 0

    /**
     * Compares field by field; keywords use List equality, so the same keywords in the same order
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToSections) return false

        if (url != other.url) return false
        if (isStoreFront != other.isStoreFront) return false
        if (urlParams != other.urlParams) return false
        if (categoryId != other.categoryId) return false
        if (keywords != other.keywords) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Mixes each field in with the usual 31 multiplier; null fields add 0, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + isStoreFront.hashCode()
        result = 31 * result + (urlParams?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (keywords?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoToSections(url=$url, isStoreFront=$isStoreFront, urlParams=$urlParams, " +
                "categoryId=$categoryId, keywords=$keywords, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        // Booleans go as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isStoreFront) 1 else 0)
        if (urlParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urlParams.writeToParcel(dest, flags)
        }
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId)
        }
        if (keywords == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Keywords are written as a count and then each element. For example, two keywords
            // give flag 1, count 2, then two ListingKeyword records. An empty list still writes
            // flag 1 with count 0, so it stays distinct from null.
            dest.writeInt(keywords.size)
            keywords.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Title uses the same flag-then-value layout, expressed here with let and run.
        title?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }


    class SectionsCreator : Parcelable.Creator<GoToSections> {
        override fun createFromParcel(source: Parcel) = source.run {
            val url = WebUrl.CREATOR.createFromParcel(this)
            val isStoreFront = readInt() != 0

            val loopbackUrlParams = if (readInt() == 0) {
                null
            } else {
                LoopbackUrlParams.CREATOR.createFromParcel(this)
            }

            // readLong is called only when the flag says a category id was written.
            val categoryId = if (readInt() == 0) null else readLong()
            val keywords = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val keywords = ArrayList<ListingKeyword>(size)
                for (i in 0 until size) {
                    keywords.add(ListingKeyword.CREATOR.createFromParcel(this))
                }
                keywords
            }

            val title = if (readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(this)

            GoToSections(url, isStoreFront, loopbackUrlParams, categoryId, keywords, title)
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToSections>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToSections> = SectionsCreator()
    }
}

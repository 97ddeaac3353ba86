/*
 * Holds an ordered list of listing keywords and exposes their terms. The companion's single
 * ListingKeywordsHelper does the parcelling in both directions: writeTo puts a count and then each
 * keyword as a Parcelable, and parse reads that many back, using the typed readParcelable on API
 * 33 and newer. Equality and hashing follow the keyword list, and keyword equality compares only
 * terms.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import app.domain.util.orNullIfBlank

class ListingKeywords constructor(keywords: List<ListingKeyword>) : RootObject {
    val terms: List<ListingTerm> get() = collectTerms()

    /**
     * The keywords are copied into a private mutable list, so later changes to the list passed to
     * the constructor don't reach it.
     */
    private val keywords = mutableListOf<ListingKeyword>().apply {
        if (keywords.isNotEmpty()) {
            addAll(keywords)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        helper.writeTo(this, dest, flags)
    }

    private fun collectTerms(): List<ListingTerm> = keywords.map { it.term }

    fun findTerm(key: String): ListingTerm? {
        // When orNullIfBlank yields null, no search runs; otherwise the first term with an equal
        // key is returned, or null if none matches.
        val keyString = key.orNullIfBlank() ?: return null
        return collectTerms().find { it.key == keyString }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return keywords == (other as ListingKeywords).keywords
    }

    fun isEmpty() = keywords.isEmpty()

    override fun hashCode(): Int {
        return keywords.hashCode()
    }

    class ListingKeywordsHelper {
        fun parse(parcel: Parcel): ListingKeywords {
            val keywords = buildList {
                repeat(parcel.readInt()) {
                    val keyword = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        parcel.readParcelable(ListingKeyword::class.java.classLoader, ListingKeyword::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        parcel.readParcelable<ListingKeyword>(ListingKeyword::class.java.classLoader)
                    }
                    // A null keyword read from the parcel is dropped, so the rebuilt list can be
                    // shorter than the written count.
                    keyword?.let { add(it) }
                }
            }
            return ListingKeywords(keywords)
        }

        fun writeTo(keywords: ListingKeywords, parcel: Parcel, flags: Int) {
            val itemsList = keywords.keywords
            parcel.writeInt(itemsList.size)
            itemsList.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ListingKeywords> {
        val helper = ListingKeywordsHelper()

        override fun createFromParcel(parcel: Parcel) = helper.parse(parcel)

        override fun newArray(size: Int): Array<ListingKeywords?> = arrayOfNulls(size)
    }
}

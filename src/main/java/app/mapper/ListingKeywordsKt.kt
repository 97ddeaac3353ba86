/*
 * Merges given listing keywords with an optional applied keyphrase, appending the keyphrase as a
 * search term keyed q.
 */
package app.mapper

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.listing.ListingTerm

private fun AppliedKeyphrase.toListingKeyword(): ListingKeyword? {
    // Null or blank keyphrases give no keyword; the checked value becomes both label and term
    // value.
    val keyphrase = this.keyphrase.orNullIfBlank() ?: return null
    return ListingKeyword(
        label = keyphrase,
        enabled = this.isVisible,
        term = ListingTerm(
            key = NonBlankString("q"),
            value = keyphrase
        )
    )
}

fun buildListingKeywords(
    keywords: List<ListingKeyword>?,
    appliedKeyphrase: AppliedKeyphrase?
): ListingKeywords {
    val domainKeywords = buildList {
        // Given keywords come first and the keyphrase goes last. Null inputs give an empty list.
        keywords?.let { addAll(it) }

        appliedKeyphrase?.toListingKeyword()?.let {
            add(it)
        }
    }

    return ListingKeywords(
        keywords = domainKeywords
    )
}

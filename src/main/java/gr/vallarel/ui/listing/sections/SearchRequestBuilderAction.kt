/*
 * Configures a search request builder from the fragment in this order: listing id, the
 * "search_keyphrase" argument, the current filters, then one keyword per ListingKeyword in the
 * arguments. requireArguments throws when the fragment has no arguments.
 */
package gr.vallarel.ui.listing.sections

import android.os.Build
import search.SearchRequest
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.listing.ListingKeyword

private class SearchRequestBuilderAction(private val fragment: ListingSectionsFragment) :
    (SearchRequest.Builder) -> Unit {
    override fun invoke(builder: SearchRequest.Builder) {
        builder.listingId(fragment.listingState().id)
        // getString returns null for a missing argument, so the keyphrase passed on may be null.
        builder.keyphrase(fragment.requireArguments().getString("search_keyphrase"))
        builder.filters(fragment.listingFilters())

        // API 33 and later need the class-typed list getter, while older releases use the reified
        // generic one.
        val listingKeywords = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.requireArguments()
                .getParcelableArrayList("listing_keywords", ListingKeyword::class.java)
        } else {
            fragment.requireArguments().getParcelableArrayList<ListingKeyword>("listing_keywords")
        }

        // A missing keyword list adds nothing; each keyword adds its entry key and its label as a
        // NonBlankString.
        listingKeywords?.forEach { listingKeyword ->
            builder.addKeyword(listingKeyword.entry.key, NonBlankString.of(listingKeyword.entry.label))
        }
    }
}

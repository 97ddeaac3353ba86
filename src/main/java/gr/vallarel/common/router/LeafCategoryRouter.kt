/*
 * Builds the intent for a leaf category and takes the screen and extras from flags on the
 * GoToLeafCategory key. isStorefront picks GroceriesActivity over ListingActivity and adds a fixed
 * set of header extras. targetSections picks the section source on its own, so the two flags can
 * combine in any of four ways. Optional search data is added only when present, so the receiving
 * screen finds the extra missing rather than empty.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.groceries.GroceriesActivity
import gr.vallarel.ui.listing.DynamicListingHeader
import gr.vallarel.ui.listing.ListingActivity
import gr.vallarel.ui.sections.source.SectionSource
import groceries.header.domain.DynamicHeaderType
import kotlin.reflect.KClass
import text.isBlankText
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToLeafCategory
import vallarel.sdk.router.RouteKey

class LeafCategoryRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToLeafCategory> = GoToLeafCategory::class

    override fun buildIntent(key: RouteKey): Intent {
        val category = key as GoToLeafCategory
        val categoryId = category.categoryId
        val activityToOpen = when {
            category.isStorefront -> GroceriesActivity::class.java
            else -> ListingActivity::class.java
        }
        return Intent(context, activityToOpen).apply {
            putExtra(
                "sections_data_source",
                if (category.targetSections) SectionSource.Groceries else SectionSource.Listing
            )
            putExtra("key_category_id", categoryId)

            if (category.isStorefront) {
                putExtra("dynamic_header_screen_type", DynamicHeaderType.GROCERIES)
                putExtra("storefront_screen", CatalogSection.LISTING)
                putExtra("has_dynamic_header", true)
                putExtra("listing_header_configuration", DynamicListingHeader)
            }

            // A blank keyphrase is left out entirely rather than sent as empty text.
            if (!category.keyphrase.isBlankText()) {
                putExtra("search_keyphrase", category.keyphrase)
            }

            if (category.keywords.isNotEmpty()) {
                // The list is copied into an ArrayList because this extra call takes only that
                // type, and its elements must be Parcelable.
                putParcelableArrayListExtra("listing_keywords", ArrayList(category.keywords))
            }

            category.filtersSnapshot?.let { putExtra("filters_snapshot", it) }
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToLeafCategory
}

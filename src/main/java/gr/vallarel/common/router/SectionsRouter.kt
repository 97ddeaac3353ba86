/*
 * Turns a GoToSections key into an intent: GroceriesActivity when the key marks a storefront,
 * otherwise ListingActivity. Both screens get the URL as an agnostic section source and the url
 * params, plus the category id and keywords when present. Storefronts also get three extras that
 * set up the dynamic header.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.groceries.GroceriesActivity
import gr.vallarel.ui.listing.ListingActivity
import gr.vallarel.ui.sections.source.SectionSource
import groceries.header.domain.DynamicHeaderType
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSections
import vallarel.sdk.router.RouteKey

/**
 * Opens a server-defined sections page from its URL: a storefront's in the groceries screen with
 * its dynamic header, any other in the listing screen, as LeafCategoryRouter opens a category.
 */
class SectionsRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToSections>
        get() = GoToSections::class

    override fun buildIntent(key: RouteKey): Intent {
        val sections = key as GoToSections
        // For example, isStoreFront true gives GroceriesActivity with the header extras below,
        // while false gives ListingActivity with only the shared extras.
        val activityToOpen = if (sections.isStoreFront) GroceriesActivity::class.java else ListingActivity::class.java
        return Intent(context, activityToOpen).apply {
            putExtra("sections_data_source", SectionSource.Agnostic(sections.url))
            putExtra("url_params", sections.urlParams)
            // A null category id adds no "key_category_id" extra at all, so the extra is absent
            // rather than set to a placeholder.
            sections.categoryId?.let { putExtra("key_category_id", it) }
            // Null and empty keyword lists both leave "listing_keywords" out. A non-empty list is
            // copied into an ArrayList because putParcelableArrayListExtra takes only that type.
            sections.keywords?.takeIf { it.isNotEmpty() }?.let { putParcelableArrayListExtra("listing_keywords", ArrayList(it)) }
            // This is the same test that chose the activity, so these three extras reach only
            // GroceriesActivity.
            if (sections.isStoreFront) {
                putExtra("dynamic_header_screen_type", DynamicHeaderType.GROCERIES)
                putExtra("storefront_screen", CatalogSection.LISTING)
                putExtra("has_dynamic_header", true)
            }
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSections
}

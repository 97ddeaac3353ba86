/*
 * Sends a GoToOffers key to ListingActivity, which is set up by fixed extras alone, since nothing
 * on the key is read.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.listing.ListingActivity
import gr.vallarel.ui.sections.source.SectionSource
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToOffers
import vallarel.sdk.router.RouteKey

class OffersRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType = GoToOffers::class

    override fun buildIntent(key: RouteKey): Intent {
        // Fails for keys of any other type
        key as GoToOffers
        return Intent(context, ListingActivity::class.java).apply {
            // A fixed category id goes under the same extra name that LeafCategoryRouter uses. It
            // is paired with the Offers section source and a hidden back button.
            putExtra("key_category_id", -22L)
            putExtra("hide_back_button", true)
            putExtra("sections_data_source", SectionSource.Offers)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToOffers
}

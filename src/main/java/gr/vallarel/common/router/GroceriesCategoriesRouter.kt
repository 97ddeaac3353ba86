/*
 * Opens GroceriesActivity for a GoToGroceriesCategories key with four extras: the category id and
 * the loopback url params come from the key, while the header type GROCERIES and the storefront
 * screen CATEGORIES are fixed for every key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import groceries.header.domain.DynamicHeaderType
import gr.vallarel.ui.groceries.GroceriesActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToGroceriesCategories
import vallarel.sdk.router.RouteKey

class GroceriesCategoriesRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToGroceriesCategories>
        get() = GoToGroceriesCategories::class

    override fun buildIntent(key: RouteKey): Intent {
        // The cast throws ClassCastException for any other key type, so canHandle must be true for
        // the key first.
        val goToGroceriesCategoriesKey = key as GoToGroceriesCategories

        return Intent(context, GroceriesActivity::class.java).apply {
            putExtra("dynamic_header_screen_type", DynamicHeaderType.GROCERIES)
            putExtra("key_category_id", goToGroceriesCategoriesKey.categoryId)
            putExtra("url_params", goToGroceriesCategoriesKey.loopbackUrlParams)
            // CatalogSection is not imported, so it resolves from this package; every key gets the
            // same section.
            putExtra("storefront_screen", CatalogSection.CATEGORIES)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToGroceriesCategories
}

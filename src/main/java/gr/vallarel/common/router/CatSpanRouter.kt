/*
 * Maps a GoToCatSpan key to CategoriesListViewActivity, passing its keyphrase, its categories and,
 * when one is set, its shop as extras on one chained Intent.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.categories.CategoriesListViewActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToCatSpan
import vallarel.sdk.router.RouteKey

class CatSpanRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToCatSpan>
        get() = GoToCatSpan::class

    override fun buildIntent(key: RouteKey): Intent {
        // A key of any other type makes this cast throw ClassCastException, which is why canHandle
        // is checked first.
        val goToCatSpanRouteKey = key as GoToCatSpan
        // The spread builds a new ArrayList from the categories, so the extra holds a separate
        // list rather than the key's own collection.
        return Intent(context, CategoriesListViewActivity::class.java)
            .putExtra("search_keyphrase", goToCatSpanRouteKey.keyphrase)
            // Categories travel as a Serializable ArrayList
            .putExtra("categories", arrayListOf(*goToCatSpanRouteKey.categories.toTypedArray()))
            .apply {
                // A null shop adds no "shop" extra at all, so the receiving screen sees that extra
                // missing rather than present with a null value.
                goToCatSpanRouteKey.shop?.let { putExtra("shop", it) }
            }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToCatSpan
}

/*
 * Turns a GoToSkuRecommendations key into an intent for SkuRecommendationsActivity. The product id
 * goes under "abstract_sku_id", and the title and type are each wrapped in their domain type and
 * put as a Parcelable.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.sku.vertical.SkuRecommendationsActivity
import sdk.router.RouteSpec
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsTitle
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType
import vallarel.sdk.router.GoToSkuRecommendations
import vallarel.sdk.router.RouteKey

/**
 * Opens a product's recommendations (similar or bought-together SKUs) with the extras
 * SkuRecommendationsActivity reads.
 */
internal class SkuRecommendationsRouter(private val context: Context) : RouteSpec() {

    /**
     * The type is inferred from the initializer as KClass of GoToSkuRecommendations and stored
     * once at construction.
     */
    override val routeKeyType = GoToSkuRecommendations::class

    override fun buildIntent(key: RouteKey): Intent {
        val recommendations = key as GoToSkuRecommendations
        // The key's id is passed unchanged; the title and type are first wrapped in
        // RecommendationsTitle and RecommendationsType.
        return Intent(context, SkuRecommendationsActivity::class.java)
            .putExtra("abstract_sku_id", recommendations.id)
            .putExtra("recommendations_title", RecommendationsTitle(recommendations.title) as android.os.Parcelable)
            .putExtra("recommendations_type", RecommendationsType(recommendations.type) as android.os.Parcelable)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSkuRecommendations
}

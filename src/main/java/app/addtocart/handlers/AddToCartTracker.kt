/*
 * Sends add-to-cart analytics for a user interaction. trackInteraction takes the sku's campaign
 * tracking from the three source kinds it recognises and, only for InteractionType.INTERACTION,
 * sends it through the TicsStrategy on the lifecycle owner's scope. It then logs an event bundle
 * of whichever ids the source carries. Other interaction types produce nothing.
 */
package app.addtocart.handlers

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.addtocart.CartItemIds
import app.addtocart.InteractionType
import app.analytics.TicsRepository
import app.analytics.TicsStrategy
import app.analytics.TicsStrategy.Companion.sendTrackingActionOnLifecycleScope
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.SkuSource

class AddToCartTracker(
    private val analyticsLogger: AnalyticsLogger,
    private val ticsRepository: TicsRepository,
    private val remoteConfig: RemoteConfig,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Built lazily, so the strategy is only created the first time a tracking action is actually
     * sent.
     */
    private val tracker: TicsStrategy by lazy {
        TicsStrategy(ticsRepository, remoteConfig)
    }

    private fun logSkuAddToCart(source: AddToCartSource) {
        // The sku and product ids come only from CartItemIds sources, and the family id only from
        // AddToCartProductSource. Any id the source lacks is left out of the bundle rather than
        // written as a default.
        val skuId = when (source) {
            is CartItemIds -> (source as? CartItemIds)?.skuId
            else -> null
        }
        val familyId = (source as? AddToCartProductSource)?.let { it.sku.category.familyId }
        val productId = when (source) {
            is CartItemIds -> (source as? CartItemIds)?.productId
            else -> null
        }
        val bundle = Bundle().apply {
            skuId?.let { putLong("sku_id", it) }
            productId?.let { putLong("product_id", it) }
            familyId?.let { putLong("family_id", it) }
        }
        analyticsLogger.logEvent("sku_add_to_cart_call_to_action", bundle)
    }

    fun trackInteraction(source: AddToCartSource, type: InteractionType) {
        val tracking = when (source) {
            is AddToCartProductSource -> source.sku.campaignTracking
            is ContentSectionListingSkuSource -> source.sku.campaignTracking
            is SkuSource -> source.sku.campaignTracking
            else -> null
        }

        // A missing campaign tracking skips only the tracking send. The analytics event below is
        // still logged for interactions.
        if (tracking != null) {
            if (type == InteractionType.INTERACTION) {
                tracker.sendTrackingActionOnLifecycleScope(lifecycleOwner, tracking)
            }
        }
        if (type == InteractionType.INTERACTION) {
            logSkuAddToCart(source)
        }
    }
}

/*
 * Adds SKU tracking calls to an AnalyticsLogger, delegating all other logging to the wrapped
 * instance. Each call builds a parameter bundle and passes it to trackBundle with a fixed event
 * name. See-all and show-more events carry the sku id and name, the section title as the analytics
 * value and the screen name given at construction. Section link events carry the id and name with
 * a fixed screen name.
 */
package gr.vallarel.ui.sku.vertical

import app.fragment.BundleBuilder
import app.fragment.bundleOf
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkItem
import vallarel.sdk.domain.entities.sku.AbstractSku
import app.ui.AnalyticsLogger

/**
 * Specialized [AnalyticsLogger] for tracking Sku events and user interactions.
 */
class SkuAnalyticsLogger(
    analyticsLogger: AnalyticsLogger,
    private val screenName: String
) : AnalyticsLogger by analyticsLogger {

    /**
     * The section title is sent as the analytics_value parameter.
     */
    fun trackSectionSeeAllClick(sku: AbstractSku, sectionTitle: String) {
        trackBundle(
            "sku_section_see_all_click",
            bundleOf { b ->
                b.putSeeAllParams(sku, sectionTitle, this@SkuAnalyticsLogger)
            }
        )
    }

    /**
     * Sends the same parameters as the see-all event; only the event name differs.
     */
    fun trackSectionShowMoreClick(sku: AbstractSku, sectionTitle: String) {
        trackBundle(
            "sku_section_show_more_click",
            bundleOf { b ->
                b.putShowMoreParams(sku, sectionTitle, this@SkuAnalyticsLogger)
            }
        )
    }

    fun trackSectionLinkClick(sku: AbstractSku, sectionLinkItem: SectionLinkItem) {
        // The event name is chosen by the link's target screen; any screen not listed gives an
        // empty event name, which is still passed to trackBundle.
        val action = when (sectionLinkItem.screen) {
            SpecificationsScreen -> "sku_specifications_link_click"
            // AddCommentScreen is matched by type, so any instance of it logs the same event as
            // CommentsScreen.
            CommentsScreen, is AddCommentScreen -> "sku_comments_link_click"
            ReviewsScreen -> "sku_reviews_link_click"
            AddReviewScreen -> "sku_add_review_link_click"
            PriceHistoryScreen -> "sku_price_history_link_click"
            else -> ""
        }

        trackBundle(
            action,
            BundleBuilder.build { b -> b.putSectionLinkParams(sku) }
        )
    }

    private fun BundleBuilder.putSeeAllParams(
        sku: AbstractSku,
        analyticsValue: String,
        skuAnalyticsLogger: SkuAnalyticsLogger
    ): BundleBuilder {
        return this
            .putLong("sku_id", sku.id)
            .put("sku_name", sku.name)
            .put("analytics_value", analyticsValue)
            .put("screen_name", skuAnalyticsLogger.screenName)
    }

    /**
     * The screen name here is always "sku/singleSku", whatever screenName the logger was built
     * with.
     */
    private fun BundleBuilder.putSectionLinkParams(
        sku: AbstractSku
    ): BundleBuilder {
        return this
            .putLong("sku_id", sku.id)
            .put("sku_name", sku.name)
            .put("screen_name", "sku/singleSku")
    }

    /**
     * Its keys match those of putSeeAllParams.
     */
    private fun BundleBuilder.putShowMoreParams(
        sku: AbstractSku,
        analyticsValue: String,
        skuAnalyticsLogger: SkuAnalyticsLogger
    ): BundleBuilder {
        return this
            .putLong("sku_id", sku.id)
            .put("sku_name", sku.name)
            .put("analytics_value", analyticsValue)
            .put("screen_name", skuAnalyticsLogger.screenName)
    }
}

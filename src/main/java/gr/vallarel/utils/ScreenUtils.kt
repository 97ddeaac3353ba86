package gr.vallarel.utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.sku.variant.VariantSelectionState
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/** Helpers the screens share for their clicks. */
object ScreenUtils {
    /**
     * Handles a click on a variant cell (which carries its variant as tag R.integer.sku_variant_tag):
     * a variant that is not already selected is logged with the screen's extras.
     */
    @JvmStatic
    fun handleSkuVariantClick(
        view: View,
        provider: AdapterCellDataProvider,
        activity: Activity?,
        extras: Bundle,
        analyticsLogger: AnalyticsLogger,
    ) {
        val variant = view.getTag(R.integer.sku_variant_tag) as? SkuVariant ?: return
        if (variant.state == VariantSelectionState.SELECTED) return
        val params = Bundle(extras).apply { putLong("item_id", variant.id) }
        analyticsLogger.logEventWithParams("sku_variant_click", params)
    }
}

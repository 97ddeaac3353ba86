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

    /**
     * A date of the server (`2026-12-12`, or with its time `2026-12-12T10:30:00`) in the given pattern; a
     * date that is neither is shown as it came.
     */
    @JvmStatic
    fun formatDate(date: String, pattern: String): String {
        for (form in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            val parsed = runCatching { java.text.SimpleDateFormat(form, java.util.Locale.US).parse(date) }.getOrNull()
            if (parsed != null) return java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(parsed)
        }
        return date
    }
}

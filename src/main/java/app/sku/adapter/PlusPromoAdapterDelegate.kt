/*
 * Shows a promo banner as one row of a SKU list inside a RecyclerView, drawn with Compose.
 * isForViewType claims rows that hold a SectionPlusPromoItem. onCreateViewHolder wraps a new
 * ComposeView in a ViewHolder. onBindViewHolder casts the row and passes its banner to bind. The
 * click callback given to the constructor is handed to every holder, which forwards it to the
 * banner's action.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.PlusPromoBannerSection
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPlusPromoItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ColorResolver
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner
import theme.AppTheme
import theme.AppThemeTokens

class PlusPromoAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onClicked: () -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, null, emptyList()) {

    override fun isForViewType(
        items: List<SkuListItem>,
        position: Int,
    ): Boolean {
        // A position outside the list returns false instead of throwing, so another delegate can
        // be asked.
        return if (position in items.indices) items[position] is SectionPlusPromoItem else false
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>,
    ) {
        // This cast assumes isForViewType matched this position; any other item type throws
        // ClassCastException.
        val item = items[position] as SectionPlusPromoItem
        (holder as ViewHolder).bind(item.plusPromoBanner)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(ComposeView(parent.context), onClicked)

    private class ViewHolder(private val composeView: ComposeView, private val onClicked: () -> Unit) : RecyclerView.ViewHolder(composeView) {

        @Composable
        private fun renderBanner(banner: PlusPromoBanner) {
            AppTheme {
                renderBannerContent(banner)
            }
        }

        @Composable
        private fun renderBannerContent(banner: PlusPromoBanner) {
            PlusPromoBannerSection(
                uiItem = banner,
                onActionClicked = onClicked,
                modifier = Modifier.padding(AppThemeTokens.spacing.regular),
            )
        }

        fun bind(sectionItem: PlusPromoBanner) {
            // The background colour is resolved from the theme attribute on every bind, so it
            // follows the current context's theme.
            composeView.setBackgroundColor(ColorResolver.resolveColorAttr(composeView.context, R.attr.backgroundNeutral0))
            // setContent replaces the previous composition, so a recycled holder shows only the
            // newly bound banner.
            composeView.setContent {
                renderBanner(sectionItem)
            }
        }
    }
}

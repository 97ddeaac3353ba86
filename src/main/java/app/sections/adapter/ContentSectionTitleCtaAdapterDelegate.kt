/*
 * Shows each ContentSectionTitleCta in a RecyclerView as a titleCta composable wrapped in
 * VallarelTheme. Each bind replaces the ComposeView's content with a new composition for that
 * section, rather than updating state. Clicks go straight to onAction. The CampaignTracking that
 * titleCta hands back is turned into impression events: each IMPRESSION action becomes a
 * SkuDataSource passed to onEvent.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.titleCta
import gr.vallarel.ui.sku.vertical.adapter.presentation.BrandEntryPointItem
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions as get
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleCta
import theme.VallarelTheme
import theme.VallarelThemeTokens
import ui.contentsections.ListingAction as BuyBoxUiItem
import ui.contentsections.LogTicsEvent as SkuDataSource

/**
 * Passes null for both extra base-class arguments, unlike the hero delegate.
 */
class ContentSectionTitleCtaAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val onEvent: (BuyBoxUiItem) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ComposeView(parent.context).run {
        // Keeps the composition alive while the view is detached or recycled, and disposes it only
        // when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        TitleCtaViewHolder(this)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionTitleCta

    override fun bindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) =
        (holder as TitleCtaViewHolder).bind(items[position] as ContentSectionTitleCta)

    private inner class TitleCtaViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(section: ContentSectionTitleCta) {
            // Runs on every bind, so a recycled holder drops the previous section's content and
            // composes the new one.
            composeView.setContent { renderCtaContent(section) }
        }
    }

    private fun trackImpressions(campaignTracking: CampaignTracking) {
        // A null result from get sends nothing; otherwise there is one onEvent call per action, so
        // three impression actions give three calls.
        campaignTracking.get(ImpressionAction.IMPRESSION)?.forEach {
            onEvent(SkuDataSource(it))
        }
    }

    @Composable
    private fun renderBrandEntryPoint(cta: ContentSectionTitleCta) {
        // Padding is applied at start, top and bottom only; the end edge gets none.
        titleCta(
            uiItem = BrandEntryPointItem(cta.cta),
            onClick = onAction,
            onSendTicsEvent = { trackImpressions(it) },
            modifier = Modifier.padding(
                start = VallarelThemeTokens.spacing.horizontal,
                top = VallarelThemeTokens.spacing.vertical,
                bottom = VallarelThemeTokens.spacing.vertical
            )
        )
    }

    @Composable
    private fun renderCtaContent(cta: ContentSectionTitleCta) {
        VallarelTheme {
            renderBrandEntryPoint(cta)
        }
    }
}

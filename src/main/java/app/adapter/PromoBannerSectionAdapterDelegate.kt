/*
 * Draws promo banner sections as Compose content inside RecyclerView rows. On bind, the section's
 * campaign tracking is put on the row view and the first item's banner is picked. Without a banner
 * the row is hidden. Otherwise the banner and the section id are stored in the holder. The
 * holder's composable reads both and shows the banner. It passes route actions to navigateToRoute
 * and a dismissal, with the section id, to onDismiss.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setCampaignTracking
import promobanner.PromoBanner as PromoBannerView
import promobanner2.toPromoBannerUiData
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner
import theme.ThemeTokens
import theme.setThemedContent

class PromoBannerSectionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val navigateToRoute: (Action) -> Unit,
    private val onDismiss: (id: ContentSectionId) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {
    /**
     * Indexes directly, so unlike a getOrNull check an out-of-range position throws here.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int) =
        items[position] is ContentSectionPromoBanner

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromoBannerViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        holder as PromoBannerViewHolder
        val item = items[position] as ContentSectionPromoBanner
        // Only the first item's banner is used; without one the holder is hidden.
        holder.itemView.setCampaignTracking(item.campaignTracking)
        val promoBanner = item.items.firstOrNull()?.promoBanner
        // GONE removes the row's space from layout; when hidden, bind is skipped, so state from an
        // earlier bind stays but is not seen.
        holder.itemView.visibility = if (promoBanner != null) View.VISIBLE else View.GONE
        promoBanner?.let {
            holder.bind(it, ContentSectionId(item.id))
        }
    }

    inner class PromoBannerViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Compose state, so assigning it in bind makes the content set in init redraw.
         */
        private var banner: PromoBanner? by mutableStateOf(null)

        /**
         * A plain field, not state, so writing it alone does not redraw; bind writes it right
         * after the banner, and the recomposition that follows reads both.
         */
        private var contentSectionId: ContentSectionId? = null

        init {
            composeView.setThemedContent {
                val banner = banner ?: return@setThemedContent
                // Both must be set, so nothing is drawn before the first bind.
                val contentSectionId = contentSectionId ?: return@setThemedContent

                val modifier = Modifier
                    .background(ThemeTokens.colors.background.primary)
                    .padding(horizontal = ThemeTokens.spacing.small, vertical = ThemeTokens.spacing.xxSmall)

                PromoBannerView(
                    data = banner.toPromoBannerUiData(),
                    navigateToRoute = navigateToRoute,
                    modifier = modifier,
                    onDismiss = { onDismiss.invoke(contentSectionId) }
                )
            }
        }

        fun bind(promoBanner: PromoBanner, contentSectionId: ContentSectionId) {
            this.banner = promoBanner
            this.contentSectionId = contentSectionId
        }
    }
}

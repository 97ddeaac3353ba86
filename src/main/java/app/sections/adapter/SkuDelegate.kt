/*
 * Renders SKU entries with LongVideoSkuItem and forwards their actions through a
 * View.OnClickListener. Each holder sets its themed Compose content once at creation. Content
 * reads two snapshot states, sku and priceText, so bind only writes those states and the
 * composition redraws. Prices are formatted with one CurrencyFormatter built per delegate from the
 * given currency. The delegate also reports a cell width from a SpacingDecoration sized by a
 * minimum-width dimension.
 */
package app.sections.adapter

import androidx.compose.ui.Modifier
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import app.tracking.ImpressionAction
import app.ui.search.LongVideoSkuItem
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.padding
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration

/**
 * Renders [ContentSectionItemSku] items.
 */
internal class SkuDelegate(
    context: Context,
    inflater: LayoutInflater,
    currency: Currency,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSectionItemSku>(context, inflater, onClickListener, emptyList()),
    CellSpacingAware {

    override fun getWidth(): Int = sizeProvider.getWidth()

    /**
     * Built from the minimum-width dimension for media SKU cells; getWidth returns whatever width
     * it computes.
     */
    private val sizeProvider =
        SpacingDecoration(context, R.dimen.cell_content_section_item_media_sku_min_width)

    private val priceFormatter = CurrencyFormatter.create(currency)

    override fun onBindViewHolder(
        items: List<ContentSectionItemSku>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // No type check or cast on the item is needed because this delegate's item type is
        // ContentSectionItemSku itself.
        val item = items[position]
        (viewHolder as SkuViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SkuViewHolder(ComposeView(parent.context))
    }

    private inner class SkuViewHolder(view: ComposeView) :
        RecyclerView.ViewHolder(view) {

        private val skuState = mutableStateOf<ContentSectionItemSku?>(null)
        var sku by skuState

        private val priceTextState = mutableStateOf<String?>(null)
        var priceText by priceTextState

        init {
            view.setThemedContent {
                Content()
            }
        }

        @Composable
        private fun Content() {
            // Before the first bind sku is null and nothing is drawn; once it is set, changes to
            // sku or priceText recompose this block.
            sku?.let {
                LongVideoSkuItem(
                    sku = it,
                    priceText = priceText,
                    onAction = ::onSkuAction,
                    modifier = Modifier.padding(
                        horizontal = VallarelThemeTokens.spacing.large,
                        vertical = VallarelThemeTokens.spacing.small
                    )
                )
            }
        }

        /**
         * The action is passed on by storing it in itemView.tag and then calling the base class's
         * clickListener with itemView. The listener can only learn which action was chosen by
         * reading that tag.
         */
        private fun onSkuAction(action: vallarel.sdk.action.Action) {
            itemView.tag = action
            clickListener.onClick(itemView)
        }

        fun bind(item: ContentSectionItemSku) {
            sku = item
            // A null price leaves priceText null instead of formatting a value.
            priceText = item.price?.priceText(priceFormatter)
            itemView.setInteractionTracking(item.interactionTracking)
            itemView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)
        }
    }
}

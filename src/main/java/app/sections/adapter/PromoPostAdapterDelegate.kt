/*
 * Draws each promo post of a listing with Compose inside a RecyclerView cell. The delegate claims
 * ContentSectionItemPromoPost positions and gives each holder a bare ComposeView. On bind it
 * attaches interaction and click tracking to the cell, then sets Compose content. That content
 * maps the item to a UI model for ListingPromoPost, sends the shop-now click as the item's action
 * through onAction, and turns a tap on the promo text into a tooltip at the tapped point.
 */
package app.sections.adapter

import app.adapter.AdapterDelegate
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.geometry.Offset
import gr.vallarel.ui.listing.ListingPromoPost
import gr.vallarel.ui.listing.toPromoPostUiItem
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.ContentSectionItemPromoPost
import theme.VallarelTheme
import app.tracking.ImpressionAction

internal class PromoPostAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSectionItem>(
    context,
    inflater,
    null,
    emptyList(),
) {

    /**
     * The ComposeView is created with the parent's context and no layout params; its composition
     * is set only later, in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return PromoPostViewHolder(composeView, onAction)
    }

    override fun isForViewType(items: List<ContentSectionItem?>, position: Int): Boolean =
        items[position] is ContentSectionItemPromoPost

    override fun bindItem(
        items: List<ContentSectionItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val item = items[position]
        (holder as PromoPostViewHolder).bind(item as ContentSectionItemPromoPost)
    }


    private class PromoPostViewHolder(
        private val composeView: ComposeView,
        private val onAction: (Action) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Tracking is set on itemView, which is this same ComposeView, on every bind so a recycled
         * cell carries the current item's tracking data.
         */
        fun bind(item: ContentSectionItemPromoPost) {
            itemView.setInteractionTracking(item.interactionTracking)
            itemView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)

            composeView.apply {
                // Composition is disposed when the view tree's lifecycle is destroyed, not when
                // the view detaches, so it outlives scrolling off screen; each bind calls
                // setContent again to replace the content.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    bindContent(item)
                }
            }
        }

        @Composable
        private fun bindContent(item: ContentSectionItemPromoPost) {
            VallarelTheme {
                // Keyed on item, the state resets whenever a different item is bound; nothing here
                // writes to it, so it always holds the bound item.
                val liveItem = remember(item) { mutableStateOf(item) }
                val promoPost = liveItem.value.toPromoPostUiItem()
                // Keying on the holder and the item rebuilds the lambdas only when either changes,
                // so ListingPromoPost gets the same callbacks across recompositions.
                val onShopNowClick = remember(this, item) {
                    { onPromoClick(item) }
                }
                val onPromoTextClick = remember(this, item) {
                    { position: Offset -> showTooltip(item, position) }
                }
                ListingPromoPost(
                    uiItem = promoPost,
                    onClickListener = onShopNowClick,
                    onTooltipClickListener = onPromoTextClick
                )
            }
        }

        private fun onPromoClick(promoPost: ContentSectionItemPromoPost) {
            onAction(promoPost.action)
        }

        /**
         * The Compose Offset is truncated to whole pixels for the Point, and a null tooltip
         * content is passed on as null.
         */
        private fun showTooltip(promoPost: ContentSectionItemPromoPost, position: Offset) {
            val context = composeView.context
            ViewUtils.showTooltipAtPoint(
                context,
                Point(position.x.toInt(), position.y.toInt()),
                Tooltip.Gravity.BOTTOM,
                promoPost.tooltip?.content,
                R.style.SkzWidget_TooltipLayout_Inverse
            )
        }
    }
}

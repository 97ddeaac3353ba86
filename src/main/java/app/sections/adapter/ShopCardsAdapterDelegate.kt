/*
 * Renders a shop cards section as Compose content in a RecyclerView cell. The delegate claims
 * ContentSectionShopCards positions and gives each holder a fresh ComposeView. On bind it maps the
 * section's cards to UI items and hands them to ShopCardSection, with onAction as the click
 * callback.
 */
package app.sections.adapter

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import ui.home.composables.ShopCardSection
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionShopCards
import theme.setThemedContent
import uimodel.toShopCardItem

internal class ShopCardsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    null,
    null
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ShopCardsViewHolder(composeView)
    }

    override fun isForViewType(items: List<ContentSection?>, position: Int): Boolean =
        items[position] is ContentSectionShopCards

    override fun bindItem(
        items: List<ContentSection?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any?>
    ) {
        (holder as ShopCardsViewHolder).bind(items[position] as ContentSectionShopCards)
    }

    private inner class ShopCardsViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * The flag comes from each card's position in item.items. With three cards, index + 1
         * gives 1, 2 and 3, so only the last equals the size 3 and gets false; a lone card also
         * gets false.
         */
        fun bind(item: ContentSectionShopCards) {
            // every card except the last one is flagged
            val shopCardItems = item.items.mapIndexed { index, shopCard ->
                shopCard.toShopCardItem(index + 1 != item.items.size)
            }

            composeView.setThemedContent {
                ShopCardSection(
                    items = shopCardItems,
                    onClickListener = onAction
                )
            }
        }
    }
}

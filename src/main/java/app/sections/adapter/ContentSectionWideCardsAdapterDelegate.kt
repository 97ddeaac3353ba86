/*
 * Renders wide-card sections of a RecyclerView list through Compose. Positions that hold a
 * ContentSectionWideCards get a holder wrapping a ComposeView whose content is set once. Binding
 * replaces the section in the holder's observable state. Each holder also keeps a LazyListState
 * for the card row and replaces it when the holder is bound to a different section. A card click
 * becomes a WideCardSelected event carrying the card and its index, and it is sent to onEvent.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.widecards.UiContentSectionWideCards
import vallarel.sdk.domain.entities.listing.WideCard
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWideCards
import theme.setThemedContent
import ui.contentsections.ListingAction
import ui.contentsections.WideCardSelected

class ContentSectionWideCardsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onEvent: (ListingAction) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionWideCards
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(parent.context)
        return WideCardsViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<ContentSection>, position: Int, holder: RecyclerView.ViewHolder, payload: MutableList<Any?>
    ) {
        val viewHolder = holder as WideCardsViewHolder
        viewHolder.setCards(items[position] as ContentSectionWideCards)
    }

    private inner class WideCardsViewHolder(view: ComposeView) : RecyclerView.ViewHolder(view) {
        private val cardsState = mutableStateOf<ContentSectionWideCards?>(null)
        /**
         * Kept per holder so scroll position survives recomposition; it is replaced when the
         * holder is bound to a different section.
         */
        private var listState: LazyListState = LazyListState()
        val cards: ContentSectionWideCards?
            get() = cardsState.value

        init {
            view.setThemedContent { renderContent() }
        }

        fun setCards(cards: ContentSectionWideCards) {
            // The first bind keeps the initial state. A later bind with a section that is not
            // equal gets a fresh LazyListState, so the row starts at the first card instead of
            // keeping the previous section's scroll offset. Rebinding an equal section keeps the
            // scroll. This must run before cardsState is assigned, because that assignment
            // triggers the recomposition that reads listState.
            if (cardsState.value != null && cardsState.value != cards) {
                listState = LazyListState()
            }
            cardsState.value = cards
        }

        @Composable
        private fun renderContent() {
            val cards = cards ?: return
            // The key is the outer delegate, which stays the same for the holder's whole life. The
            // click lambda is therefore built once per composition and not rebuilt on every
            // recomposition.
            val onCardClick: (WideCard, Int) -> Unit = remember(this@ContentSectionWideCardsAdapterDelegate) {
                { wideCard: WideCard, index: Int ->
                    onEvent(WideCardSelected(wideCard, index))
                }
            }
            UiContentSectionWideCards(
                section = cards,
                state = listState,
                onItemClick = onCardClick
            )
        }
    }
}

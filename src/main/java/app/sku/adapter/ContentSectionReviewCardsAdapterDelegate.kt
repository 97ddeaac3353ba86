/*
 * Shows review-card sections with Jetpack Compose inside a RecyclerView. Each holder wraps a
 * ComposeView whose content is set once, when the holder is created. Binding only swaps the
 * section kept in Compose state, and recomposition redraws the cards. Actions raised from the
 * cards go to the onAction callback given to the delegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.UiReviewCards
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionReviewCards
import theme.setThemedContent

/**
 * Renders a [ContentSectionReviewCards] section inside a [ComposeView].
 */
class ContentSectionReviewCardsAdapterDelegate(
    context: Context,
    private val onAction: ((Action) -> Unit),
) : AdapterDelegate<ContentSection>(context, null, null, null) {

    override fun isForViewType(items: MutableList<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionReviewCards

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return ReviewCardsViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>,
    ) {
        (holder as ReviewCardsViewHolder).bind(items[position] as ContentSectionReviewCards)
    }

    private inner class ReviewCardsViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        // Holds the latest section snapshot the Compose content reads from; binding a new
        // section recomposes the content.
        private var cards by mutableStateOf<ContentSectionReviewCards?>(null)

        init {
            // The content lambda is installed once per holder; until bind runs, cards is null and
            // nothing is drawn.
            composeView.setThemedContent {
                val current = cards ?: return@setThemedContent
                UiReviewCards(current, onAction)
            }
        }

        /**
         * Called on every bind, including for recycled holders; assigning a new section triggers
         * recomposition rather than a new setContent call.
         */
        fun bind(section: ContentSectionReviewCards) {
            cards = section
        }
    }
}

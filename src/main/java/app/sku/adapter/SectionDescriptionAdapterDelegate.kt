/*
 * Hosts a Compose rendering of a SectionDescriptionItem inside a RecyclerView row. Each holder
 * sets its Compose content once, when it is created. Every later bind only swaps the item held in
 * observable state, so the same composition redraws for whichever item the row now shows. URL taps
 * inside the text go to the constructor's onUrlClick.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.ShortDescription
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionDescriptionItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import theme.ThemeTokens
import theme.setThemedContent

/**
 * Renders the short description section of an SKU; blank descriptions render nothing.
 */
class SectionDescriptionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onUrlClick: (String) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ComposeView(parent.context))
    }

    /**
     * Checks that position is within the list before the type test, so an out-of-range position
     * yields false instead of throwing.
     */
    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is SectionDescriptionItem

    /**
     * The payload list is not read; every bind, full or partial, replaces the whole item.
     */
    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as SectionDescriptionItem)
    }

    private inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * This is snapshot state read inside renderDescription, so assigning it in bind triggers
         * recomposition. It stays null until the first bind.
         */
        private var description by mutableStateOf<SectionDescriptionItem?>(null)

        init {
            composeView.setThemedContent {
                renderDescription()
            }
        }

        @Composable
        private fun renderDescription() {
            // Emits nothing before the holder has been bound.
            val item = description ?: return
            if (item.description.isBlank()) return
            // Spacing is uneven: large padding at the start and bottom, xSmall at the end, and no
            // top padding.
            ShortDescription(
                description = item.description,
                onUrlClick = onUrlClick,
                modifier = Modifier
                    .background(ThemeTokens.colors.background.neutral.primary)
                    .fillMaxWidth()
                    .padding(
                        start = ThemeTokens.spacing.large,
                        end = ThemeTokens.spacing.xSmall,
                        bottom = ThemeTokens.spacing.large,
                    ),
            )
        }

        fun bind(item: SectionDescriptionItem) {
            description = item
        }
    }
}

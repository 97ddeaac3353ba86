/*
 * Shows a ContentSectionProductFitIndicator section in a RecyclerView by putting a ComposeView in
 * each view holder. The holder sets its composable content once, when it is created, and that
 * content reads a Compose state. Binding only writes the section into that state, so a rebind
 * recomposes the existing view instead of rebuilding it. Actions raised by the composable go
 * straight to the constructor's onAction.
 */
package app.sku.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ui.topspecs.UiProductFitIndicator
import app.adapter.AdapterDelegate
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionProductFitIndicator
import theme.setThemedContent

class ContentSectionProductFitIndicatorAdapterDelegate(
    context: Context,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, null, null, null) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    /**
     * Only the runtime type of the item decides whether this delegate handles the row.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionProductFitIndicator
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The casts depend on isForViewType having matched this row, so the holder came from
        // createViewHolder.
        holder as ViewHolder
        holder.bind(items[position] as ContentSectionProductFitIndicator)
    }

    private inner class ViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        /**
         * The composable reads this state, and writes through the delegated property below trigger
         * recomposition.
         */
        private val indicatorState = mutableStateOf<ContentSectionProductFitIndicator?>(null)
        private var indicator: ContentSectionProductFitIndicator? by indicatorState

        init {
            composeView.setThemedContent {
                // Before the first bind the state is null, so nothing is drawn.
                val indicator = indicator ?: return@setThemedContent
                UiProductFitIndicator(uiItem = indicator, onAction = onAction)
            }
        }

        fun bind(section: ContentSectionProductFitIndicator) {
            indicator = section
        }
    }
}

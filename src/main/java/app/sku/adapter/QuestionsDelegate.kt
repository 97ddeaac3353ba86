/*
 * Shows the QuestionsItem entries of the SKU list as a Compose QuestionsSection. On each bind, the
 * item's title, optional description and button are copied into a QuestionsSectionUiItem. The
 * ComposeView's content is then replaced, and actions are forwarded to onAction.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import banner.ui.QuestionsSectionUiItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.QuestionsItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import app.ui.topspecs.QuestionsSection
import vallarel.sdk.action.Action
import theme.setThemedContent

class QuestionsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<SkuListItem>(
    context,
    inflater,
    null,
    emptyList()
) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return QuestionsViewHolder(composeView)
    }

    /**
     * Returns false for an out-of-range position instead of throwing.
     */
    override fun isForViewType(
        items: MutableList<SkuListItem>,
        position: Int
    ): Boolean = position in items.indices && items[position] is QuestionsItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Relies on isForViewType having matched this position. Payloads are ignored, so every
        // bind rebuilds the content.
        val item = items[position] as QuestionsItem
        (viewHolder as QuestionsViewHolder).bind(item)
    }

    inner class QuestionsViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(item: QuestionsItem) {
            // Content is set again on each bind rather than kept in state. A null description
            // stays null in the UI item.
            composeView.setThemedContent {
                QuestionsSection(
                    item = QuestionsSectionUiItem(
                        title = item.title.value,
                        description = item.description?.value,
                        button = item.button
                    ),
                    runAction = onAction
                )
            }
        }
    }
}

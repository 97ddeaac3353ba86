/*
 * Shows ContentSectionCalreVik entries of a section list in a RecyclerView through Compose. Each
 * ViewHolder installs its themed content once in init. Later binds only write the section into a
 * Compose state, which recomposes CalreVikSection. Quantity and replacement callbacks are matched
 * back to the BuyableItems of the bound section and sent as ListingAction events through onEvent.
 * Plain Actions go straight to onAction. Every holder gets the same ExpansionViewModel, so
 * expansion state is shared across rows.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.calrevik.CalreVikSection
import app.calrevik.ExpansionViewModel
import app.ui.item.toBuyableSectionUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik
import vallarel.sdk.domain.entities.section.item.BuyableItem
import theme.setThemedContent
import ui.contentsections.BuyableReplaced
import ui.contentsections.ListingAction
import ui.contentsections.QuantityChanged

class ContentSectionCalreVikItemAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val viewModel: ExpansionViewModel,
    private val onEvent: (ListingAction) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    onClickListener,
    null,
) {
    /**
     * Matches on runtime type alone, so every ContentSectionCalreVik in the list is routed to this
     * delegate.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionCalreVik

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // Both casts rely on isForViewType having matched a ContentSectionCalreVik at this
        // position.
        val vh = holder as ViewHolder
        val section = items[position] as ContentSectionCalreVik
        vh.bind(section)
        // Runs on every bind with the whole list, not just this section, and it runs after the
        // state write. The payload list is ignored, so a partial update rebinds the full section.
        viewModel.initExpansionStates(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(parent.context)
        return ViewHolder(view, viewModel)
    }

    private inner class ViewHolder(
        composeView: ComposeView,
        private val viewModel: ExpansionViewModel,
    ) : RecyclerView.ViewHolder(
        composeView
    ) {
        /**
         * Compose state that renderContent reads; writing it recomposes without calling
         * setThemedContent again. It starts as null, so the row renders nothing until the first
         * bind.
         */
        private val contentSection = mutableStateOf<ContentSectionCalreVik?>(null)

        init {
            composeView.setThemedContent {
                renderContent(this@ViewHolder, this@ContentSectionCalreVikItemAdapterDelegate)
            }
        }

        fun bind(section: ContentSectionCalreVik) {
            setContentSection(section)
        }

        fun getContentSection(): ContentSectionCalreVik? = contentSection.value
        fun setContentSection(value: ContentSectionCalreVik?) {
            contentSection.value = value
        }

        private fun handleComparisonReplaced(
            holder: ViewHolder,
            items: List<BuyableItem>,
            delegate: ContentSectionCalreVikItemAdapterDelegate,
            newItemId: Long,
        ) {
            // No BuyableReplaced is sent when the bound section has no groupId or when newItemId
            // matches no item in that section.
            val groupId = holder.getContentSection()!!.groupId ?: return
            val newItem = items.find { it.id == newItemId } ?: return
            delegate.onEvent(
                BuyableReplaced(newItem, groupId)
            )
        }

        private fun handleQuantityChanged(
            items: List<BuyableItem>,
            delegate: ContentSectionCalreVikItemAdapterDelegate,
            itemId: Long,
            quantity: Int,
        ) {
            val item = items.find { it.id == itemId } ?: return
            // The event needs the item's actionUrl; when it is null, the return exits before
            // onEvent runs, so the quantity change is dropped silently.
            delegate.onEvent(QuantityChanged(item.id, quantity, item.actionUrl ?: return))
        }

        @Composable
        private fun renderContent(
            holder: ViewHolder,
            delegate: ContentSectionCalreVikItemAdapterDelegate
        ) {
            // Reading the state here subscribes the composition, so each setContentSection
            // recomposes. The lambdas below capture this items list, so ids are looked up only
            // within the currently bound section.
            val items = holder.getContentSection()?.items ?: return
            CalreVikSection(
                sectionUiItem = holder.getContentSection()!!.toBuyableSectionUiItem(),
                viewModel = holder.viewModel,
                onQuantityChanged = { id, quantity ->
                    handleQuantityChanged(items, delegate, id, quantity)
                },
                onReplaceItem = { id ->
                    handleComparisonReplaced(holder, items, delegate, id)
                },
                onAction = delegate.onAction
            )
        }
    }
}

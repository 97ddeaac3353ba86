/*
 * Renders SectionSnapshotItem rows of a SKU list as Compose content inside a RecyclerView.
 * isForViewType claims only positions that hold that item type, onCreateViewHolder wraps a fresh
 * ComposeView, and onBindViewHolder sets that view's themed content to a snapshot section. A click
 * on the section forwards the snapshot's action, when it has one, to the navigation listener.
 */
package gr.vallarel.ui.sku.vertical.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.snapshotSection
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSnapshotItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sku.SnapshotCardSection
import theme.setThemedContent

class SectionSnapshotItemDelegate(
    context: Context,
    inflater: LayoutInflater,
    onNavigateListener: (Action) -> Unit,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    private val navigateListener: (Action) -> Unit = onNavigateListener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return SnapshotSectionViewHolder(composeView, navigateListener)
    }

    @Suppress("ReturnCount")
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        // Out-of-range positions are rejected instead of throwing: with three items, position 3 or
        // -1 returns false.
        if (position < 0 || position >= items.size) {
            return false
        }
        val item = items[position]
        return item is SectionSnapshotItem
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having matched this position and on onCreateViewHolder
        // having built the holder.
        val item = items[position] as SectionSnapshotItem
        (viewHolder as SnapshotSectionViewHolder).bind(item.snapshotItem)
    }

    inner class SnapshotSectionViewHolder(
        private val composeView: ComposeView,
        private val navigateListener: (Action) -> Unit
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(snapshot: SnapshotCardSection) {
            // Each bind replaces the whole composition, so a recycled holder shows only the latest
            // snapshot; a null action makes the click do nothing.
            composeView.setThemedContent {
                snapshotSection(item = snapshot) { snapshot.action?.let(navigateListener) }
            }
        }
    }
}

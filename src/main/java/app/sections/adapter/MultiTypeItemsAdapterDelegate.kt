/*
 * Renders multiple-type-item sections in a RecyclerView by giving each view holder a ComposeView
 * and setting its composable content on every bind. The delegate hands its videoCurrentSecond
 * value and onVideoCurrentSecondChanged callback to each holder it creates, and the holder's
 * composable passes them on to the section composable. The section entity is converted to its UI
 * model inside the composable.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import models.MultiTypeItemsUiItem as MultiTypeUiItem
import app.ui.item.toMultipleTypesSectionUiItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMultipleTypeItems
import theme.setThemedContent
import ui.home.composables.MultiTypeItemsSection as MultiTypeItemsSectionItems

class MultiTypeItemsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val videoCurrentSecond: Float,
    private val onVideoCurrentSecondChanged: (Float) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    onClickListener,
    null,
) {

    /**
     * bindViewHolder casts without checking, so it depends on this match.
     */
    override fun isForViewType(items: List<ContentSection?>, position: Int): Boolean {
        return items[position] is ContentSectionMultipleTypeItems
    }

    override fun bindViewHolder(
        items: List<ContentSection?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val multiTypeViewHolder = holder as MultiTypeViewHolder
        val item = items[position] as ContentSectionMultipleTypeItems

        multiTypeViewHolder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView is built from the delegate's context rather than parent.context, and
        // videoCurrentSecond is the value fixed when the delegate was constructed.
        return MultiTypeViewHolder(
            ComposeView(context),
            videoCurrentSecond,
            onVideoCurrentSecondChanged,
        )
    }

    inner class MultiTypeViewHolder(
        private val composeView: ComposeView,
        private val videoCurrentSecond: Float,
        private val onVideoCurrentSecondChanged: (Float) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(multipleTypeItems: ContentSectionMultipleTypeItems) {
            // Set on every bind; the composition is disposed when the view detaches from the
            // window or the holder is released from the pool.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )

            // Replaces the content on every bind with a lambda holding the new section; the
            // payload list is ignored.
            composeView.setThemedContent {
                ComposeContent(items = multipleTypeItems)
            }
        }

        @Composable
        private fun ComposeContent(items: ContentSectionMultipleTypeItems) {
            // Not remembered, so the conversion runs again whenever this composable recomposes.
            val sectionUiElement = items.toMultipleTypesSectionUiItem()
            MultiTypeItemsSectionItems(
                sectionUiElement,
                width = videoCurrentSecond,
                onVideoCurrentSecondChanged = onVideoCurrentSecondChanged
            )
        }
    }
}

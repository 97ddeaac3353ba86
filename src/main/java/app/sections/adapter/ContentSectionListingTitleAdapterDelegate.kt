/*
 * Shows ContentSectionListingTitle entries of a section list as Compose content in a RecyclerView
 * row. No section is kept in state. Each bind replaces the ComposeView content with a new lambda
 * that captures the section, wraps UiContentSectionListingTitle in AppTheme and forwards its
 * actions to onAction.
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
import gr.vallarel.ui.listing.UiContentSectionListingTitle
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle
import theme.AppTheme

class ContentSectionListingTitleAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    onClickListener,
    null,
) {
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionListingTitle

    /**
     * The payload list is not used, so partial updates rebind the whole title.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ContentSectionListingTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context).apply {
            // Keeps the composition alive while RecyclerView detaches and reattaches the row
            // during scrolling. It is disposed only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        return ViewHolder(composeView)
    }

    private inner class ViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(section: ContentSectionListingTitle) {
            // setContent runs on every bind, so a recycled holder discards the previous section's
            // content and composes the new one from scratch.
            composeView.setContent {
                renderTitle(section, this@ContentSectionListingTitleAdapterDelegate)
            }
        }

        @Composable
        private fun renderTitle(
            section: ContentSectionListingTitle,
            delegate: ContentSectionListingTitleAdapterDelegate
        ) {
            AppTheme {
                renderTitleContent(section, delegate)
            }
        }

        @Composable
        private fun renderTitleContent(
            section: ContentSectionListingTitle,
            delegate: ContentSectionListingTitleAdapterDelegate
        ) {
            UiContentSectionListingTitle(
                section = section,
                onAction = delegate.onAction
            )
        }
    }
}

/*
 * Renders a USP content section in a RecyclerView through a ComposeView and sets themed content
 * anew on every bind. The section is converted to its UI item during composition and shown by
 * UspsSection, which receives navigateToRoute for its actions.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.item.toUspsSectionUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionUsp
import theme.setThemedContent
import ui.home.composables.UspsSection

/**
 * Adapter delegate for rendering ContentSectionUsps section.
 */
class ContentSectionUspsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val navigateToRoute: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return UspsViewHolder(composeView)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        // Claims only ContentSectionUsp items, which keeps the cast in onBindViewHolder valid.
        return items[position] is ContentSectionUsp
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        val uspsSection = items[position] as ContentSectionUsp
        (viewHolder as UspsViewHolder).bind(uspsSection)
    }

    /**
     * Inner so the composable can pass the delegate's navigateToRoute to UspsSection.
     */
    private inner class UspsViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(section: ContentSectionUsp) {
            // Each call replaces the holder's composition, so a recycled holder shows only the
            // latest section.
            composeView.setThemedContent {
                Usps(section)
            }
        }

        @Composable
        private fun Usps(section: ContentSectionUsp) {
            // The conversion to a UI item runs on each composition of this content.
            UspsSection(section.toUspsSectionUiItem(), navigateToRoute)
        }
    }
}

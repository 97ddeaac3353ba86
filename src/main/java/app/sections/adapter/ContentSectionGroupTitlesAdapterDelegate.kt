/*
 * Shows group title sections in a RecyclerView, one Compose view per row. The delegate accepts
 * only ContentSectionGroupTitle positions. Each bind replaces the row's Compose content with a
 * title drawn in the section's background color.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionGroupTitle
import theme.setThemedContent
import ui.home.composables.GroupTitleSection

/**
 * A [AdapterDelegate] that renders the [ContentSectionGroupTitle].
 *
 * @param context The [Context] from which this adapter delegate is created.
 * @param inflater The [LayoutInflater] used to inflate layouts.
 */
class ContentSectionGroupTitlesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    /**
     * The holder keeps no state of its own and starts empty; it gets content only when bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = GroupTitleViewHolder(ComposeView(parent.context))

    override fun isForViewType(items: List<ContentSection>, position: Int) = items[position] is ContentSectionGroupTitle

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position.
        val section = items[position] as ContentSectionGroupTitle
        (viewHolder as GroupTitleViewHolder).bind(section)
    }

    private inner class GroupTitleViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(contentSection: ContentSectionGroupTitle) {
            // Content is set again on every bind, so a recycled row drops its previous composition
            // for a new one built from the current section.
            composeView.setThemedContent {
                GroupTitleSection(
                    title = contentSection.title,
                    color = contentSection.background,
                )
            }
        }
    }
}

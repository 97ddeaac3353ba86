/*
 * Draws a divider row inside a section list. isForViewType claims positions holding a
 * ContentSectionDivider, and createViewHolder wraps a fresh ComposeView in a holder.
 * onBindViewHolder casts the item and hands it to the holder, which replaces the view's
 * composition with UiDivider wrapped in VallarelTheme.
 */
package app.sections.adapter

import androidx.compose.ui.Modifier
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.divider.UiDivider
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import theme.VallarelTheme

/**
 * Renders [ContentSectionDivider] section using the shared divider composable.
 */
internal class DividerDelegate(
    context: Context,
    inflater: LayoutInflater
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    /**
     * For items [title, divider], position 1 returns true and position 0 returns false.
     */
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int
    ): Boolean = items[position] is ContentSectionDivider

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DividerViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast assumes isForViewType accepted this position; any other section type here would
        // throw ClassCastException.
        val section = items[position] as ContentSectionDivider
        (holder as DividerViewHolder).bind(section)
    }

    private class DividerViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bind(section: ContentSectionDivider) {
            // Each bind sets new content, so a recycled holder shows the divider of the section it
            // was bound to most recently.
            composeView.setContent {
                RenderDivider(section)
            }
        }

        @Composable
        private fun RenderDivider(section: ContentSectionDivider) {
            VallarelTheme {
                RenderDividerContent(section)
            }
        }

        @Composable
        private fun RenderDividerContent(section: ContentSectionDivider) {
            UiDivider(section, modifier = Modifier)
        }
    }
}

/*
 * Displays a ContentSectionStackedColumns section as stacked columns through UiStackedColumns.
 * Each holder composes its themed content once at creation and reads a columns state.
 * onBindViewHolder only extracts the section's items and writes them into that state, which
 * triggers recomposition.
 */
package app.sections.adapter

import androidx.compose.ui.Modifier
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.search.UiStackedColumns
import androidx.compose.foundation.layout.padding
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionStackedColumns
import vallarel.sdk.domain.entities.section.item.StackedColumn
import theme.VallarelThemeTokens
import theme.setThemedContent

/**
 * A delegate for rendering [ContentSectionStackedColumns] items.
 */
class StackedColumnsDelegate(
    context: Context,
    inflater: LayoutInflater,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    /**
     * Only positions whose section is ContentSectionStackedColumns belong here, and the cast in
     * onBindViewHolder depends on this check.
     */
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int
    ): Boolean = items[position] is ContentSectionStackedColumns

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StackedColumnsViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        // The payloads list is ignored; every bind rewrites the full column list.
        val item = items[position] as ContentSectionStackedColumns
        (holder as StackedColumnsViewHolder).bind(item.items)
    }

    private inner class StackedColumnsViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * Starts as an empty list, so a holder shown before any bind renders UiStackedColumns with
         * no columns and needs no null check.
         */
        private val columnsState = mutableStateOf<List<StackedColumn>>(emptyList())
        private var columns by columnsState

        init {
            composeView.setThemedContent {
                Content()
            }
        }

        @Composable
        private fun Content() {
            UiStackedColumns(
                columns = columns,
                modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.medium)
            )
        }

        /**
         * Replacing the whole list lets a recycled holder switch sections without recreating its
         * composition.
         */
        fun bind(items: List<StackedColumn>) {
            columns = items
        }
    }
}

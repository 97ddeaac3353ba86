/*
 * Renders a tiles content section in a RecyclerView through a ComposeView. Each bind calls
 * setContent again with the new section. The composable maps the section's items to tile UI items
 * and hands them, together with onAction, to SectionTiles.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.item.toTileUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTiles
import theme.AppTheme
import tiles.SectionTiles

/**
 * Adapter delegate for rendering ContentSectionTiles section.
 */
class ContentSectionTilesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return TilesViewHolder(composeView, onAction)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        // Only ContentSectionTiles items are claimed, so the cast in onBindViewHolder holds;
        // payloads are ignored.
        return items[position] is ContentSectionTiles
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tilesSection = items[position] as ContentSectionTiles
        (holder as TilesViewHolder).bind(tilesSection)
    }

    /**
     * Not inner, so the action callback is passed in through the constructor.
     */
    private class TilesViewHolder(
        private val composeView: ComposeView,
        private val onAction: (Action) -> Unit
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(section: ContentSectionTiles) {
            // Replaces the whole composition on every bind, including when a recycled holder is
            // bound to another section.
            composeView.setContent {
                TilesScreen(
                    section = section
                )
            }
        }

        @Composable
        private fun TilesScreen(
            section: ContentSectionTiles
        ) {
            // AppTheme wraps the tiles so AppThemeTokens resolve inside SectionTiles.
            AppTheme {
                // Keyed on section: a different section instance yields a fresh state holding it,
                // while recomposing with the same instance reuses the remembered one.
                val tilesSection = remember(section) { mutableStateOf(section) }
                SectionTiles(
                    tilesSection.value.items.map { it.toTileUiItem() },
                    onAction
                )
            }
        }
    }
}

/*
 * Renders a ContentSectionCategoryTiles section inside a RecyclerView through a ComposeView in
 * each holder. The holder sets its Compose content once, and each bind only swaps a mutableStateOf
 * value, so Compose recomposes with the new section instead of rebuilding the content. A tile
 * click first sends one TrackableActionClicked event through onEvent for each trackable action
 * built from the tile's campaign tracking, then passes the tile's action to onAction. The base
 * class gets a no-op click listener and an empty list.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.setCampaignTracking
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import app.ui.search.CategoryTilesHost
import app.ui.search.toCategoryTileSection
import app.ui.style.ContentSectionLayout
import ui.contentsections.ListingAction
import ui.contentsections.LogTicsEvent as TrackableActionClicked
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCategoryTiles
import theme.VallarelThemeTokens
import theme.setThemedContent

class ContentSectionCategoryTilesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val onEvent: (ListingAction) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    { _ -> },
    emptyList(),
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    // bindViewHolder casts without checking, so it relies on this test having matched the
    // position; any other section type would throw ClassCastException there.
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionCategoryTiles

    override fun bindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val tiles = items[position] as ContentSectionCategoryTiles
        (holder as ViewHolder).bind(tiles)
        // This runs on every bind, so a recycled item view always carries the tracking of the
        // section now bound to it.
        holder.itemView.setCampaignTracking(tiles.campaignTracking)
    }

    private inner class ViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        /**
         * This is null until the first bind, and renderTiles draws nothing while it is null.
         */
        private val tilesState = mutableStateOf<ContentSectionCategoryTiles?>(null)

        init {
            // The content is set once for each holder. Because renderTiles reads tilesState, later
            // binds trigger recomposition just by assigning the state.
            composeView.setThemedContent { renderTiles() }
        }

        fun bind(section: ContentSectionCategoryTiles) {
            tilesState.value = section
        }

        private fun onTilesAction(action: Action, campaignTracking: CampaignTracking?) {
            // The click events go out before the action. If campaignTracking is null, or building
            // the actions yields null, only the action is forwarded.
            campaignTracking
                ?.buildTrackableActions(ImpressionAction.CLICK)
                ?.forEach { onEvent(TrackableActionClicked(it)) }
            onAction(action)
        }

        @Composable
        private fun renderTiles() {
            val section = tilesState.value ?: return
            val categoryTileSection = section.toCategoryTileSection()
            // FIT_CENTER layouts get small spacing around the tiles; every other layout gets
            // medium spacing.
            val tilesPadding =
                if (categoryTileSection.layout == ContentSectionLayout.FIT_CENTER) {
                    VallarelThemeTokens.spacing.small
                } else {
                    VallarelThemeTokens.spacing.medium
                }
            CategoryTilesHost(
                section = categoryTileSection,
                modifier = Modifier.fillMaxWidth().padding(tilesPadding),
                onTileClick = { action, campaignTracking ->
                    onTilesAction(action, campaignTracking)
                },
            )
        }
    }
}

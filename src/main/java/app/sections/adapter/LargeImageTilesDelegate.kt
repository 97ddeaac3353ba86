/*
 * Shows a row of large image tiles and relays both tile taps and a request for the next page.
 * createViewHolder builds a holder whose two callbacks lead back to the delegate. Tile clicks go
 * straight to onAction, while reaching the end of the tiles goes through dispatchUrlEvent, which
 * wraps the URL for onEvent. onBindViewHolder lets the holder map items, store nextPageUrl and set
 * Compose content, then attaches interaction and click tracking to the item view.
 */
package app.sections.adapter

import androidx.compose.ui.Modifier
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.tracking.ImpressionAction
import app.ui.item.toUiItem
import androidx.compose.foundation.layout.padding
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLargeImageTiles
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.contentsections.ListingAction
import ui.contentsections.UrlClick
import ui.home.composables.LargeImageTilesSection

class LargeImageTilesDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onEvent: (ListingAction) -> Unit,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(
    context, inflater, null, emptyList()
) {

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionLargeImageTiles
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts assume isForViewType accepted this position and that the holder came from
        // createViewHolder.
        val item = items[position] as ContentSectionLargeImageTiles
        val largeImageTilesHolder = holder as LargeImageTilesViewHolder
        largeImageTilesHolder.bind(item)
        holder.itemView.setInteractionTracking(item.interactionTracking)
        holder.itemView.setClickTracking(item.interactionTracking, ImpressionAction.CLICK)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LargeImageTilesViewHolder(
            composeView = ComposeView(parent.context),
            onLastItemReached = { url ->
                dispatchUrlEvent(url)
            },
            onItemClick = { action ->
                onAction(action)
            }
        )
    }

    /**
     * Wraps the next-page URL in UrlClick so it reaches the host through onEvent.
     */
    private fun dispatchUrlEvent(url: WebUrl) {
        onEvent(UrlClick(url))
    }

    private inner class LargeImageTilesViewHolder(
        private val composeView: ComposeView,
        private val onLastItemReached: (WebUrl) -> Unit,
        private val onItemClick: (Action) -> Unit
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Holds the nextPageUrl of the section bound most recently, and notifyLastItemReached
         * reads it at scroll time. As a result, a recycled holder reports the URL of its current
         * section, not the one it was created for.
         */
        private val lastUrlState = mutableStateOf<WebUrl?>(null)
        var lastUrl by lastUrlState

        fun bind(section: ContentSectionLargeImageTiles) {
            // Mapping happens on each bind, and the resulting list is captured by the content
            // lambda set below.
            val items = section.items.map { it.toUiItem() }
            lastUrl = section.nextPageUrl

            // This strategy disposes the composition when the view leaves the window or its holder
            // is released from the RecyclerView pool.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )

            composeView.setThemedContent {
                LargeImageTilesSection(
                    uiItems = items,
                    onItemClick = onItemClick,
                    onScrolledToEnd = { notifyLastItemReached() },
                    modifier = Modifier.padding(
                        vertical = VallarelThemeTokens.spacing.extraSmall
                    )
                )
            }
        }

        /**
         * A null nextPageUrl means reaching the end sends no event.
         */
        private fun notifyLastItemReached() {
            lastUrl?.let(onLastItemReached)
        }
    }
}

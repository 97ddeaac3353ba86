/*
 * Renders listing sections of large image tiles as a Compose row inside a RecyclerView. Each bind
 * maps the section's items to UI items and installs fresh Compose content that forwards tile
 * clicks to onAction. It then attaches interaction and click tracking from the section to the
 * row's view. The holder receives the action listener at construction rather than reading the
 * delegate's field.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.item.toUiItem
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingLargeImageTiles
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.home.composables.ListingLargeImageTilesSection

/**
 * A [AdapterDelegate] that renders the [ContentSectionListingLargeImageTiles].
 *
 * @param context The [Context] from which this adapter delegate is created.
 * @param inflater The [LayoutInflater] used to inflate layouts.
 * @param onAction The listener for [Action]s.
 */
class ContentSectionListingLargeImageTilesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LargeImageTilesViewHolder(ComposeView(parent.context), onAction)

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionListingLargeImageTiles
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast is valid only for positions accepted by isForViewType.
        val contentSection = items[position] as ContentSectionListingLargeImageTiles

        (viewHolder as LargeImageTilesViewHolder).bind(contentSection)
        // Tracking is attached after bind. The same interactionTracking object is used both for
        // general interaction tracking and for click tracking tagged with ImpressionAction.CLICK.
        viewHolder.itemView.setInteractionTracking(contentSection.interactionTracking)
        viewHolder.itemView.setClickTracking(contentSection.interactionTracking, ImpressionAction.CLICK)
    }

    private inner class LargeImageTilesViewHolder(private val composeView: ComposeView, private val actionListener: (Action) -> Unit): RecyclerView.ViewHolder(composeView) {
        fun bind(contentSection: ContentSectionListingLargeImageTiles?) {
            // A null section returns early, and the recycled view keeps whatever content it showed
            // before.
            contentSection ?: return

            val uiModels = contentSection.items.map { it.toUiItem() }

            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached. Rows that scroll off screen keep their composition until
            // then.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setThemedContent {
                ListingLargeImageTilesSection(uiModels, onItemClick = actionListener, modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.small))
            }
        }
    }
}

/*
 * Renders resume-journey entries of a search list as Compose cards inside RecyclerView rows. The
 * delegate claims positions holding a ResumeJourneyItem and creates each holder around a fresh
 * ComposeView. On bind it hands the item's ResumeJourney to the holder, which sets Compose content
 * wrapping a themed JourneyCard. Card clicks and removals go to the two constructor callbacks: a
 * click passes the journey's action, and a removal passes the subtitle value plus the journey id.
 */
package search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import gr.vallarel.ui.search.adapters.presentation.ResumeJourneyItem
import gr.vallarel.ui.search.adapters.presentation.SearchItem
import search.journey.JourneyCard
import search.journey.toResumeJourneyUiData
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.user.ResumeJourney
import theme.VallarelTheme
import theme.VallarelThemeTokens

internal class ResumeJourneyAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onItemClicked: (Action?) -> Unit,
    private val onItemRemoved: (String?, String?) -> Unit,
) : AdapterDelegate<SearchItem>(context, layoutInflater, onClickListener, emptyList()) {

    /**
     * Creates a [SuggestionResumeJourneyViewHolder] backed by a [ComposeView].
     *
     * @param parent the parent view group of the new view.
     * @return the view holder wrapping the Compose view
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return SuggestionResumeJourneyViewHolder(composeView, onItemClicked, onItemRemoved)
    }

    /**
     * @return true if the viewType of the item at position is Resume Journey
     */
    override fun isForViewType(items: MutableList<SearchItem?>, position: Int): Boolean {
        // The bounds checks stop items[position] from throwing for an out-of-range position, and
        // the type check is what ties this delegate to ResumeJourneyItem rows.
        return super.isForViewType(items, position) &&
            position >= 0 &&
            position < items.size &&
            items[position] is ResumeJourneyItem
    }

    /**
     * @param items The [androidx.recyclerview.widget.RecyclerView.Adapter]'s current items
     * @param position The position at which [isForViewType] returned true
     * @param holder The [androidx.recyclerview.widget.RecyclerView.Adapter]'s
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder]
     */
    override fun onBindViewHolder(
        items: MutableList<SearchItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>,
    ) {
        // The hard cast relies on isForViewType having matched this position; any other item type
        // here would throw ClassCastException.
        val resumeJourneyItem = items[position] as ResumeJourneyItem
        // A holder of another type is left unbound. Payloads are ignored, so every bind rebuilds
        // the whole card.
        val resumeJourneyViewHolder = holder as? SuggestionResumeJourneyViewHolder
        resumeJourneyViewHolder?.bind(resumeJourneyItem.resumeJourney)
    }

    private class SuggestionResumeJourneyViewHolder(
        private val composeView: ComposeView,
        private val onItemClicked: (Action?) -> Unit,
        private val onItemRemoved: (String?, String?) -> Unit,
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(resumeJourney: ResumeJourney) {
            // Each bind replaces the previous content, so a recycled holder shows only the journey
            // bound last.
            composeView.setContent { ResumeJourneyContent(resumeJourney) }
        }

        @Composable
        private fun ResumeJourneyContent(journey: ResumeJourney) {
            VallarelTheme {
                JourneyCardContent(journey)
            }
        }

        @Composable
        private fun JourneyCardContent(journey: ResumeJourney) {
            // The click and remove lambdas capture the journey given to this composition, so
            // callbacks report the item bound at that time. Top padding uses the theme's medium
            // spacing.
            JourneyCard(
                data = journey.toResumeJourneyUiData(),
                modifier = Modifier.padding(
                    top = VallarelThemeTokens.spacing.medium
                ),
                onClick = { onJourneyClicked(journey) },
                onRemove = { onJourneyRemoved(journey) },
            )
        }

        private fun onJourneyClicked(journey: ResumeJourney) {
            onItemClicked(journey.action)
        }

        private fun onJourneyRemoved(journey: ResumeJourney) {
            // When the journey has no subtitle, the first argument is null, e.g.
            // onItemRemoved(null, id).
            onItemRemoved(journey.subtitle?.value, journey.journeyId.value)
        }
    }
}

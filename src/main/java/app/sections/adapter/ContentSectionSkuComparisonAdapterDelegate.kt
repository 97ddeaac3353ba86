/*
 * Shows a comparison entry point for a ContentSectionComparison section inside a ComposeView in
 * each holder. Each bind wraps the section in a ComparisonState, reads its category id and sets
 * fresh Compose content, replacing whatever the recycled view showed before. The entry point is
 * visible only while the comparison counter is above zero. Its two actions send ComparisonClicked
 * and ClearComparisonClicked, each with the bound category id, through onEvent. The base class
 * gets null for both its click listener and its list.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.compare.mvi.ComparisonScreenState as ComparisonState
import app.ui.search.comparisonEntryPoint
import ui.contentsections.ClearComparisonClicked
import ui.contentsections.ComparisonClicked
import ui.contentsections.ListingAction
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionComparison
import theme.VallarelThemeTokens
import theme.setThemedContent

class ContentSectionSkuComparisonAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onEvent: (ListingAction) -> Unit,
) :
    AdapterDelegate<ContentSection>(context, inflater, null, null) {
    /**
     * bindViewHolder casts without checking, so it depends on this test; any other section type at
     * the position would throw ClassCastException.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean =
        items[position] is ContentSectionComparison

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    override fun bindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as ContentSectionComparison)
    }

    private inner class ViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(contentSectionComparison: ContentSectionComparison) {
            // The state is rebuilt from the section on every bind. The category id is read once
            // here, so both click lambdas report the category of the section bound at that moment.
            val comparison = ComparisonState(contentSectionComparison)
            val categoryId = comparison.comparison.categoryId
            // Content is replaced on each bind rather than driven by a state holder, so a recycled
            // view shows only the latest section.
            composeView.setThemedContent {
                bindContent(state = comparison, categoryId = categoryId)
            }
        }

        @Composable
        private fun bindContent(state: ComparisonState, categoryId: Long) {
            // A counter of 0 hides the entry point entirely. A counter of 3, for example, shows it
            // with itemCount 3.
            AnimatedVisibility(
                visible = state.comparison.counter > 0,
                content = {
                    bindAnimatedContent(categoryId = categoryId, itemCount = state.comparison.counter)
                },
            )
        }

        @Composable
        private fun bindAnimatedContent(categoryId: Long, itemCount: Int) {
            // Modifier order matters here. The first padding acts as an outer margin, clip gives
            // the card shape, the background fills only the clipped area, and the last padding
            // insets the content. Putting background before clip would paint outside the rounded
            // shape.
            comparisonEntryPoint(
                itemCount = itemCount,
                onFirstActionClick = { onEvent(ComparisonClicked(categoryId)) },
                onSecondActionClick = { onEvent((ClearComparisonClicked(categoryId))) },
                modifier = Modifier
                    .padding(
                        start = VallarelThemeTokens.spacing.medium,
                        top = VallarelThemeTokens.spacing.small,
                        end = VallarelThemeTokens.spacing.medium,
                        bottom = VallarelThemeTokens.spacing.large,
                    )
                    .clip(VallarelThemeTokens.shapes.card)
                    .background(VallarelThemeTokens.colors.background.surface.primary)
                    .padding(VallarelThemeTokens.spacing.medium),
            )
        }
    }
}

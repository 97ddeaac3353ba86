/*
 * Renders a quick-filters section of a RecyclerView as a Compose view. Binding does not redraw
 * directly: it writes the section's mapped items and button into state held by the delegate, and
 * the composable set up once per view holder reads that state and recomposes. Animation states,
 * scroll position and the reveal flag live on the delegate, so they outlive individual view
 * holders and are shared by all of them.
 */
package quickfilter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import animation2.RotateGradientBorderState
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionQuickFilters
import vallarel.sdk.domain.entities.section.item.Animation
import theme.ThemeTokens
import theme.setThemedContent

internal class QuickFiltersAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, { }, null) {
    private val items: MutableState<List<FilterItem>> = mutableStateOf(emptyList())
    // Cached per filter id and never removed in this class, so a filter keeps its border animation
    // across rebinds; the dark-mode flag and border width from the first call stick for that id.
    private val animationStates = mutableMapOf<Long, RotateGradientBorderState>()
    private val selectedButton = mutableStateOf<ThemedButton?>(null)
    // Held outside the composable so the scroll position survives recycling of the view holder.
    private val scrollState = ScrollState(0)
    // Passed as isRevealed and updated through onRevealChanged, so the reveal state persists
    // across rebinds.
    private val visible = mutableStateOf(false)

    override fun isForViewType(
        items: List<ContentSection>,
        position: Int,
    ): Boolean {
        return items[position] is ContentSectionQuickFilters
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any?>,
    ) {
        // The cast holds because isForViewType accepts only ContentSectionQuickFilters; any other
        // type at this position would throw ClassCastException.
        val item: ContentSectionQuickFilters = items[position] as ContentSectionQuickFilters
        this.items.value = item.items.map { quickFilter -> quickFilter.toFilterItem() }
        selectedButton.value = item.button
    }

    private inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        init {
            // Content is set once per holder; later binds reach it only through the delegate's
            // state values.
            composeView.setThemedContent { Content() }
        }

        private fun getOrCreateAnimation(
            isDarkMode: Boolean,
            borderWidth: Dp,
            id: Long,
            animation: Animation,
        ): RotateGradientBorderState =
            animationStates.getOrPut(id) {
                RotateGradientBorderState(isDarkMode, borderWidth, animation)
            }

        @Composable
        private fun Content() {
            val isDark = isSystemInDarkTheme()
            val borderWidth = ThemeTokens.shapes.borderWidth.thin
            QuickFilters(
                quickFilterItems = items.value,
                animationStateProvider = { id, animation -> getOrCreateAnimation(isDark, borderWidth, id, animation) },
                onAction = onAction,
                button = selectedButton.value,
                modifier = Modifier.padding(
                    bottom = ThemeTokens.spacing.vertical,
                    top = ThemeTokens.spacing.vertical,
                ),
                listState = scrollState,
                isRevealed = visible.value,
                onRevealChanged = { visible.value = it },
            )
        }
    }
}

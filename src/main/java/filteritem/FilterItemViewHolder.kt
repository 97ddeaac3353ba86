package filteritem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.filters.components.DefaultFilter
import filter.ui.DefaultFilterUiItem
import theme.ThemeTokens
import theme.setThemedContent
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A filter row of the more-filters list, drawn by [DefaultFilter]. A tap hands on the filter's
 * action, or else its update url.
 */
class FilterItemViewHolder(
    composeView: ComposeView,
    private val onFilterSelection: (WebUrl) -> Unit,
    private val onAction: (Action) -> Unit,
) : RecyclerView.ViewHolder(composeView) {

    /** Compose state, so a rebind only swaps the filter and recomposes the content set in init. */
    private var item by mutableStateOf<DefaultFilterUiItem?>(null)

    init {
        composeView.setThemedContent {
            item?.let { filter ->
                DefaultFilter(
                    item = filter,
                    onAction = onAction,
                    onFilterSelection = { url -> url?.let(onFilterSelection) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = ThemeTokens.spacing.medium),
                )
            }
        }
    }

    fun bind(item: DefaultFilterUiItem) {
        this.item = item
    }
}

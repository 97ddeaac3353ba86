package groceries.header.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The header's search bar section. The title, when given, stands in the bar as its value;
 * otherwise the placeholder shows, in the muted colour. The context goes with the search press.
 */
data class SearchBarItem(
    private val title: NonBlankString?,
    private val placeholder: NonBlankString,
    private val context: Map<NonBlankString, NonBlankString>,
) : HeaderItem {
    fun value(): String? = title?.value

    fun placeholder(): String = placeholder.value

    @Composable
    fun color(): Color =
        if (title != null) AppTheme.colors.content.neutral.primary else AppTheme.colors.content.neutral.secondary

    fun context(): Map<NonBlankString, NonBlankString> = context
}

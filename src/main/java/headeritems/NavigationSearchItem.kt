package headeritems

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import groceries.header.model.HeaderItem
import theme.AppTheme
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * The search top bar: as the search bar section, with the optional image of the bar.
 */
data class NavigationSearchItem(
    private val title: NonBlankString?,
    private val placeholder: NonBlankString,
    val image: UrlImage?,
    private val context: Map<NonBlankString, NonBlankString>,
) : HeaderItem {
    fun value(): String? = title?.value

    fun placeholder(): String = placeholder.value

    @Composable
    fun color(): Color =
        if (title != null) AppTheme.colors.content.neutral.primary else AppTheme.colors.content.neutral.secondary

    fun context(): Map<NonBlankString, NonBlankString> = context
}

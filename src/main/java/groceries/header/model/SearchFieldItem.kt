package groceries.header.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A read-only search field of the header. The title, when given, stands in the field as its value;
 * otherwise the placeholder shows, in the muted colour. The context goes with the search press.
 */
interface SearchFieldItem : HeaderItem {
    val title: NonBlankString?
    val placeholderText: NonBlankString
    val searchContext: Map<NonBlankString, NonBlankString>

    fun value(): String? = title?.value

    fun placeholder(): String = placeholderText.value

    @Composable
    fun color(): Color =
        if (title != null) AppTheme.colors.content.neutral.primary else AppTheme.colors.content.neutral.secondary

    fun context(): Map<NonBlankString, NonBlankString> = searchContext
}

package app.ui.topspecs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.HtmlText
import theme.AppTheme

/** The SKU page's short description as html; link taps go to [onUrlClick] with their url. */
@Composable
fun ShortDescription(description: String, onUrlClick: (String) -> Unit, modifier: Modifier = Modifier) {
    HtmlText(
        modifier = modifier,
        html = description,
        color = AppTheme.colors.text.neutral.primary,
        linkColor = AppTheme.colors.content.accent.primary,
        onUrlClick = onUrlClick,
    )
}

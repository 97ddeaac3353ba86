package app.ui.topspecs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.HtmlText
import theme.AppTheme

/** The SKU page's details row: the details body as html; a link tap goes to [onUrlClickListener]. */
@Composable
fun DetailsSection(body: String, onUrlClickListener: (url: String) -> Unit) {
    HtmlText(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.large),
        html = body,
        color = AppTheme.colors.text.neutral.primary,
        linkColor = AppTheme.colors.content.accent.primary,
        onUrlClick = onUrlClickListener,
    )
}

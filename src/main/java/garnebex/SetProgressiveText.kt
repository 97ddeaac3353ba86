package garnebex

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.setThemedContent

/**
 * Extension method for [ComposeView] which sets a [ProgressiveText]. The view is hidden when [text] is null.
 *
 * @param text         the ProgressiveText to render
 * @param content      the composable that renders [text]
 */

fun ComposeView.setProgressiveText(
    text: ProgressiveText?,
    content: @Composable (ProgressiveText) -> Unit
) {
    // Hidden first, so the null case below always ends GONE, even if an earlier call made the view
    // visible.
    this.visibility = View.GONE
    if (text == null) {
        return
    }

    // Shown only once a text is present, just before its content is set.
    this.visibility = View.VISIBLE
    this.setThemedContent {
        content(text)
    }
}

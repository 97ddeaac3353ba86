/*
 * Renders a top app bar whose content is a full-width search action, choosing the bar's colors
 * from optional overlay parameters. When params is present, the normal background is transparent
 * and the collapsed background uses the params color, with the params opacity as its alpha.
 * Otherwise the theme defaults apply. The text and enabled flag pass straight through to
 * UiSearchAction, and the caller's scroll behavior drives the bar.
 */
package topappbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.topappbar.UiSearchAction
import coreui.tools.toColor
import vallarel.sdk.domain.entities.common.OverlayParams
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Used as the fixed height of the search action, not as padding.
 */
private val SearchPadding = 40.dp

/**
 * enabled defaults to false, so the search action is disabled unless the caller passes true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiSearchTopAppBar(
    text: ProgressiveText,
    scrollBehavior: TopAppBarScrollBehavior,
    enabled: Boolean = false,
    params: OverlayParams? = null
) {
    // Example: params with a red color and opacity 0.5 give a transparent background and a
    // collapsed background of red at alpha 0.5.
    val configuration = params?.let {
        UiTopAppBarConfiguration.defaults(
            backgroundColor = Color.Transparent,
            collapsedBackgroundColor = it.color.toColor().copy(alpha = it.opacity.toFloat())
        )
    } ?: UiTopAppBarConfiguration.defaults()

    UiTopAppBar(
        scrollBehavior = scrollBehavior,
        configuration = configuration
    ) {
        renderSearchContent(text, enabled)
    }
}

@Composable
private fun BoxScope.renderSearchContent(
    text: ProgressiveText,
    enabled: Boolean
) {
    UiSearchAction(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .height(SearchPadding),
        enabled = enabled
    )
}

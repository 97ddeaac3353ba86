package app.ui.refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox as PlatformPullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * A wrapper for PullToRefresh container exposed by Material3. This is a container that shows
 * a refresh indicator when a [PullToRefreshState] is refreshing.
 *
 * Hosts [content] managed by [state] which the user may pull to refresh.
 *
 * [isRefreshing] - A Boolean representing the refresh state for the PullToRefresh action.
 * [onRefresh] - A lambda function to be called when a fresh is triggered.
 * [contentColor] - The color of the refresh indicator.
 * [containerColor] - The color for the internal container used by the PullToRefresh
 * [state] - The state holder for managing the PullToRefresh.
 * [content] - The composable content where the PullToRefresh action will be applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    containerColor: Color =
        AppTheme.colors.background.elevated.primary,
    contentColor: Color =
        AppTheme.colors.content.accent.primary,
    content: @Composable BoxScope.() -> Unit
) {
    // Passes everything through to the Material3 container and only swaps in the app's indicator
    // colours.
    PlatformPullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                isRefreshing = isRefreshing,
                containerColor = containerColor,
                color = contentColor,
                state = state,
            )
        },
        content = content,
    )
}

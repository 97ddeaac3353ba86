package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * UI Scaffold component with edge-to-edge content padding.
 *
 * The top content padding shrinks as the top app bar collapses, and no bottom padding
 * is applied to the body.
 *
 * @param state [required] The ScaffoldContentState to determine what content the body slot exhibits.
 * @param modifier [optional] The modifier chain to be applied to the Scaffold.
 * @param topBar [optional] The TopBar composable to be applied to Scaffold topBar slot.
 * @param scaffoldState [optional] The scroll behavior whose nested scroll connection is attached to the Scaffold
 * and whose state scales the top padding.
 * @param bottomBar [optional] The BottomBar composable to be applied to Scaffold bottomBar slot.
 * @param floatingActionButton [optional] The FAB composable to be applied to Scaffold floatingActionButton slot.
 * @param loadingContent [optional] The loading content to be applied when State is Loading.
 * @param errorContent [optional] The error content to be applied when State is Error.
 * @param snackbarHost [optional] The SnackbarHost composable to be applied to Scaffold snackbarHost slot.
 * @param contentPadding [optional] Maps the calculated padding values before they are applied to the content body.
 * @param content [required] The content to be displayed on the Scaffold body slot when State is Content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiScaffold(
    state: ScaffoldContentState,
    modifier: Modifier = Modifier,
    topBar: (@Composable () -> Unit)? = null,
    scaffoldState: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
    bottomBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    loadingContent: @Composable () -> Unit = { DefaultLoadingContent() },
    errorContent: @Composable () -> Unit = { DefaultErrorContent() },
    snackbarHost: (@Composable () -> Unit)? = null,
    contentPadding: (PaddingValues) -> PaddingValues = { values -> values },
    content: @Composable () -> Unit
) {
    // The nested scroll connection is chained before the caller's modifier, so the app bar sees
    // child scroll deltas even if the caller adds its own modifiers. With the default pinned
    // behavior, collapsedFraction stays 0 and the top padding is kept whole.
    Scaffold(
        modifier = Modifier.nestedScroll(scaffoldState.nestedScrollConnection).then(modifier),
        topBar = topBar ?: {},
        bottomBar = bottomBar ?: {},
        snackbarHost = snackbarHost ?: {},
        floatingActionButton = floatingActionButton ?: {},
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current
    ) { paddingValues: PaddingValues ->
        val newPaddingValues =
            calculateEdgeToEdgeContentPadding(paddingValues, scaffoldState.state)
        // The caller's contentPadding mapping runs after the edge-to-edge adjustment, so it
        // receives the scaled top and zero bottom values, not the raw Scaffold insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding(newPaddingValues))
       ) {
            // Exactly one slot is composed per state; switching state removes the previous slot's
            // composition.
            when (state) {
                ScaffoldContentState.Loading -> loadingContent()
                ScaffoldContentState.Content -> content()
                ScaffoldContentState.Error -> errorContent()
            }
        }
    }
}

/**
 * Keeps the start and end padding, scales the top padding by how far the top app bar
 * is still expanded and drops the bottom padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun calculateEdgeToEdgeContentPadding(
    paddingValues: PaddingValues,
    layoutState: TopAppBarState
): PaddingValues {
    // Reading a composition local is why this helper must be composable.
    val layoutDirection = LocalLayoutDirection.current

    // Start and end are resolved against the current layout direction, so right-to-left layouts
    // keep their side insets. Top is multiplied by the fraction still expanded: a 64dp inset at
    // collapsedFraction 0.25 becomes 48dp, and at 1 it becomes 0.
    return PaddingValues(
        start = paddingValues.calculateStartPadding(layoutDirection),
        top = paddingValues.calculateTopPadding() * (1f - layoutState.collapsedFraction),
        end = paddingValues.calculateEndPadding(layoutDirection),
        bottom = 0.dp,
    )
}

/**
 * The default error body is an empty box that fills the space, so the screen shows nothing rather
 * than collapsing the layout.
 */
@Composable
private fun DefaultErrorContent() {
    Box(
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Not centered: the indicator sits at the Box's default top-start alignment.
 */
@Composable
private fun DefaultLoadingContent() {
    CircularProgressIndicator(
        color = AppTheme.colors.palette.accent.primary
    )
}

package topbar

import com.niobiumlabs.android.apps.vallarel.R.string as StringResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import coreui.topbar.action.TopAppBarResourceAction
import vallarel.sdk.router.GoBack
import theme.VallarelThemeTokens

@Composable
fun UiBackAction(modifier: Modifier = Modifier) {
    TopAppBarResourceAction(
        text = StringResources.global_back_action,
        destination = GoBack,
        modifier = modifier
    )
}

/**
 * App design system top bar.
 *
 * @param title Title content, placed at the start of the bar.
 * @param navigationIcon Optional leading icon.
 * @param actions Optional trailing actions.
 * @param scrollBehavior Behavior for app bar transitions on scrolling.
 * @param modifier Optional [Modifier] to be applied to the top app bar.
 * @param containerColor Top app bar background color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable (() -> Unit)?,
    actions: @Composable (RowScope.() -> Unit)?,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    containerColor: Color = VallarelThemeTokens
        .colors
        .background
        .surface
        .primary
) {
    // Recomputed on each recomposition from collapsedFraction, so the color switches only at
    // exactly 1f; any partial collapse keeps the full containerColor.
    val buildContainerColor = {
        // The container color is drawn half transparent once the bar is fully collapsed.
        if (scrollBehavior.state.collapsedFraction < 1f) {
            containerColor
        } else {
            // Only alpha changes; the hue stays the caller's containerColor, e.g. an opaque
            // surface becomes the same surface at 50% opacity.
            containerColor.copy(alpha = 0.5f)
        }
    }
    // scrolledContainerColor is transparent, so the half-transparent containerColor chosen above
    // is the only backdrop shown on scrolled content.
    TopAppBar(
        title = {
            val endPadding = when {
                // With nothing trailing, the title keeps the full horizontal margin before the
                // bar's edge.
                navigationIcon == null && actions == null -> {
                    // No navigation icon and no actions.
                    VallarelThemeTokens.spacing.horizontalMargin
                }

                // Actions occupy the end slot here, so the smaller BottomPadding separates the
                // title from them.
                navigationIcon == null -> {
                    // Actions only.
                    BottomPadding
                }

                else -> {
                    // A leading navigation icon is present.
                    VallarelThemeTokens.spacing.titleSpacing
                }
            }
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier.padding(end = endPadding)
            ) {
                title()
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon ?: {},
        actions = actions ?: {},
        expandedHeight = ExpandedHeight,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = buildContainerColor(),
            scrolledContainerColor = Color.Transparent
        ),
        scrollBehavior = scrollBehavior
    )
}

// Top app bar heights
private val ExpandedHeight = 64.dp
/**
 * Internal rather than private, so code outside this file in the module can read it; this file
 * uses only ExpandedHeight.
 */
internal val CollapsedHeight = 56.dp

// End padding of the title when only actions are shown
private val BottomPadding = 10.dp

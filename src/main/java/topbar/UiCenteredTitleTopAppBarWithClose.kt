/*
 * Builds a top bar with a centered title and a trailing close button, and draws a thin full-width
 * divider beneath it. The bar itself comes from UiTitleTopAppBar with the back arrow turned off
 * and a pinned scroll behavior created here. Tapping the close button forwards to onDismiss.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import vallarel.sdk.domain.entities.common.JustText
import theme.ThemeTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiCenteredTitleTopAppBarWithClose(
    title: JustText,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = UiTitleTopAppBarDefaults.textStyle,
) {
    // The scroll behavior is created here rather than taken as a parameter, so callers cannot link
    // this bar to their own scrolling content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The start inset equals the bar height (60dp). The background is applied before the
        // padding, so the inset area is still filled with the surface color.
        UiTitleTopAppBar(
            text = title,
            modifier = Modifier
                .background(ThemeTokens.colors.background.surface.base)
                .padding(start = TopBarDimensions.topBarHeight),
            textStyle = textStyle,
            scrollBehavior = scrollBehavior,
            showNavigationIcon = false,
            centerTitle = true,
            actions = {
                IconButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.padding(end = ThemeTokens.spacing.medium),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        )
        // The divider sits below the bar inside the Column, so it spans the full width but lies
        // outside the bar's background.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = ThemeTokens.sizes.stroke.thin,
            color = ThemeTokens.colors.border.neutral.subtle
        )
    }
}

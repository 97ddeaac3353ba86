/*
 * Holds two composable lambdas for UiSocialConnectionsTopAppBar. One is a horizontal divider drawn
 * in the theme's primary divider colour. The other is a sample top bar with a fixed title.
 */
package gr.vallarel.ui.norvovex

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.VallarelThemeTokens
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Composable lambdas for UiSocialConnectionsTopAppBar: a divider and preview content.
 */
private object TopAppBarPreviews {

    @Suppress("ComposableNaming")
    val previewBackground = @Composable {
        HorizontalDivider(
            color = VallarelThemeTokens.colors.border.divider.primary,
        )
    }

    /**
     * This sample selects tab 0, ignores tab taps and uses a pinned scroll behaviour, so it never
     * collapses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("ComposableNaming")
    val previewTitle = @Composable {
        UiSocialConnectionsTopAppBar(
            title = JustText(NonBlankString("John Doe")),
            selectedTab = 0,
            onTabSelected = {},
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        )
    }
}

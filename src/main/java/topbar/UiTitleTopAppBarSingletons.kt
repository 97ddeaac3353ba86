/*
 * Holds ready-made composable lambdas that each render a UiTitleTopAppBar variant with a fixed
 * title and a pinned scroll behavior. The variants differ in whether a navigation icon is shown
 * and whether the title is centered. The two variants that show an icon take it from the RowScope
 * icon lambdas declared here, whose destination is GoToAccount.
 */
package topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.util.orNullIfBlank
import coreui.topbar.action.TopAppBarVectorAction
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.router.GoToAccount

/**
 * The opt-in is required because TopAppBarDefaults.pinnedScrollBehavior is experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object UiTitleTopAppBarSingletons {
    /**
     * If orNullIfBlank yields null, the !! throws. Each time a lambda is composed, it gets its own
     * scroll behavior from pinnedScrollBehavior.
     */
    val editProfileLambda: @Composable () -> Unit = {
        UiTitleTopAppBar(
            title = JustText("Edit Profile".orNullIfBlank()!!, null),
            modifier = Modifier,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            isNavigationIconVisible = false
        )
    }

    /**
     * Passed as navigationIcon by editProfileWithBackLambda, with GoToAccount as its destination.
     */
    val backNavigationIconLambda: @Composable RowScope.() -> Unit = {
        TopAppBarVectorAction(
            icon = f1.d_2.a(Icons.Default),
            destination = GoToAccount
        )
    }

    val editProfileWithBackLambda: @Composable () -> Unit = {
        UiTitleTopAppBar(
            title = JustText("Edit Profile with back".orNullIfBlank()!!, null),
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            isNavigationIconVisible = true,
            navigationIcon = backNavigationIconLambda
        )
    }

    val editProfileInCenterLambda: @Composable () -> Unit = {
        UiTitleTopAppBar(
            title = JustText("Edit Profile in center".orNullIfBlank()!!, null),
            modifier = Modifier,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            isNavigationIconVisible = false,
            isTitleInCenter = true
        )
    }

    /**
     * Calls UiBackAction with its default Modifier, so it fits a slot that takes no arguments.
     */
    val backActionLambda: @Composable () -> Unit = { UiBackAction() }

    /**
     * Has the same body as backNavigationIconLambda and is used only by
     * editProfileInCenterWithBackLambda.
     */
    val accountNavigationIconLambda: @Composable RowScope.() -> Unit = {
        TopAppBarVectorAction(
            icon = f1.d_2.a(Icons.Default),
            destination = GoToAccount
        )
    }

    /**
     * Combines a centered title with a visible navigation icon.
     */
    val editProfileInCenterWithBackLambda: @Composable () -> Unit = {
        UiTitleTopAppBar(
            title = JustText("Edit Profile in center with back".orNullIfBlank()!!, null),
            modifier = Modifier,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            isNavigationIconVisible = true,
            isTitleInCenter = true,
            navigationIcon = accountNavigationIconLambda
        )
    }
}

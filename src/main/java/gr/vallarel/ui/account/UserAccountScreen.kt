/*
 * Renders the user account screen by mapping the account state onto a scaffold state and filling
 * the bottom bar, snackbar host and content slots. When content is shown, UserAccountBody lists
 * the Content items and adds a modal sheet only while showSheet is true. List clicks go out
 * through onAction. Sheet clicks are wrapped as ActionClicked for onItemClick, and both ways of
 * closing the sheet call onAuthDismiss.
 */
package gr.vallarel.ui.account

import app.account.dashboard.UserAccountContentScreen as UserAccountList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.bottomappbar.UiDefaultBottomAppBar as AppBottomBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import androidx.compose.material3.SnackbarHostState
import gr.vallarel.ui.account.mvi.ClickedOnItem as ActionClicked
import gr.vallarel.ui.account.mvi.UserAccountAction as UserAccountEvent
import app.home.ui.UiItem as UserAccountItem
import app.account.useractions.UserAccountState.Empty as EmptyUserAccount
import app.account.useractions.UserAccountState.Loading as LoadingUserAccount
import app.account.useractions.UserAccountState.Content as ShowingUserAccountItems
import app.account.useractions.UserAccountState.Error as UserAccountError
import app.account.useractions.UserAccountState
import scaffold.ScaffoldContentState as ScreenState
import scaffold.UiScaffold as StateScaffold
import sheet.UserAccountSheet
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import androidx.compose.material3.SnackbarHost as AppSnackbarHost
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserAccountScreen(
    userAccountState: UserAccountState,
    sheetItem: UserAccountItem?,
    state: BottomAppBarState,
    snackbarHostState: SnackbarHostState,
    showSheet: Boolean,
    onAction: (Action) -> Unit,
    onItemClick: (UserAccountEvent) -> Unit,
    onAuthDismiss: () -> Unit
) {
    // With skipPartiallyExpanded = false the sheet may settle partially expanded as well as fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // Start and end padding below are resolved against this direction, so their sides swap in
    // right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current

    // The when below is used as an expression, so it must cover every UserAccountState case, and a
    // new state will not compile until it is mapped.
    StateScaffold(
        state = when (userAccountState) {
            // Empty and Error both map to ScreenState.Error, and the loadingContent and
            // errorContent slots passed below are empty lambdas.
            LoadingUserAccount -> ScreenState.Loading
            is ShowingUserAccountItems -> ScreenState.Content
            is UserAccountError, EmptyUserAccount -> ScreenState.Error
        },
        bottomBar = {
            UserAccountAppBar(state)
        },
        loadingContent = {},
        errorContent = {},
        snackbarHost = {
            UserAccountSnackbarHost(snackbarHostState)
        },
        contentPadding = { paddingValues ->
            // Same padding, except the top one which is set to zero
            PaddingValues(
                start = paddingValues.calculateStartPadding(layoutDirection),
                top = 0.dp,
                end = paddingValues.calculateEndPadding(layoutDirection),
                bottom = paddingValues.calculateBottomPadding()
            )
        },
        content = {
            UserAccountBody(userAccountState, onAction, showSheet, onAuthDismiss, sheetState, sheetItem, onItemClick)
        }
    )
}

/**
 * The cast throws ClassCastException if the shared BottomAppBarState is any other implementation.
 */
@Composable
private fun UserAccountAppBar(
    state: BottomAppBarState
) {
    val bottomAppBarState = state as DefaultBottomAppBarState
    AppBottomBar(state = bottomAppBarState)
}

@Composable
private fun UserAccountSnackbarHost(
    snackbarHostState: SnackbarHostState
) {
    AppSnackbarHost(hostState = snackbarHostState)
}

/**
 * Requires userAccountState to be Content, since the cast below throws ClassCastException for
 * Loading, Error or Empty. The interop connection passes the list's scrolling on to an enclosing
 * View that supports nested scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UserAccountBody(
    userAccountState: UserAccountState,
    onAction: (Action) -> Unit,
    showSheet: Boolean,
    onAuthDismiss: () -> Unit,
    sheetState: SheetState,
    sheetItem: UserAccountItem?,
    onItemClick: (UserAccountEvent) -> Unit
) {
    val contentState = (userAccountState as ShowingUserAccountItems)

    UserAccountList(
        accountItems = contentState.items,
        onNavigateListener = onAction,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
    )

    // The sheet stays in composition only while showSheet is true, so it closes only when the
    // caller sets showSheet to false in response to onAuthDismiss.
    if (showSheet) {
        // No drag handle is drawn, and a swipe down or an outside tap reports through
        // onDismissRequest.
        ModalBottomSheet(
            onDismissRequest = onAuthDismiss,
            sheetState = sheetState,
            containerColor = AppTheme.current.colors.surface.container.primary,
            dragHandle = null
        ) {
            // sheetItem may be null here. The sheet's own close callback goes to the same
            // onAuthDismiss as system dismissal.
            UserAccountSheet(
                userAccountItem = sheetItem,
                onClick = { action ->
                    onItemClick(ActionClicked(action))
                },
                closeSheet = {
                    onAuthDismiss()
                }
            )
        }
    }
}

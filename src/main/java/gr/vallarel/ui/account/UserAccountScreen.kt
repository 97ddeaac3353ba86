package gr.vallarel.ui.account

import accountlist.UserAccountList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import bottombar.AppBottomBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import androidx.compose.material3.SnackbarHostState
import model.ActionClicked
import model.UserAccountEvent
import model.UserAccountItem
import mvi.EmptyUserAccount
import mvi.LoadingUserAccount
import mvi.ShowingUserAccountItems
import mvi.UserAccountError
import app.account.useractions.UserAccountState
import scaffold.ScreenState
import scaffold.StateScaffold
import sheet.UserAccountSheet
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import snackbar.AppSnackbarHost
import theme.AppTheme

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
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    val layoutDirection = LocalLayoutDirection.current

    StateScaffold(
        states = when (userAccountState) {
            // Empty results are shown as Error, and both loading and error render nothing because
            // their content lambdas are empty.
            LoadingUserAccount -> ScreenState.Loading
            is ShowingUserAccountItems -> ScreenState.Content
            is UserAccountError, EmptyUserAccount -> ScreenState.Error
        },
        bottomAppBar = {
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
                bottom = paddingValues.a()
            )
        },
        content = {
            UserAccountBody(userAccountState, onAction, showSheet, onAuthDismiss, sheetState, sheetItem, onItemClick)
        }
    )
}

@Composable
private fun UserAccountAppBar(
    state: BottomAppBarState
) {
    // The cast throws ClassCastException if a different BottomAppBarState implementation is passed
    // in.
    val bottomAppBarState = state as DefaultBottomAppBarState
    AppBottomBar(state = bottomAppBarState)
}

@Composable
private fun UserAccountSnackbarHost(
    snackbarHostState: SnackbarHostState
) {
    AppSnackbarHost(snackbarHostState = snackbarHostState)
}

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
    // The cast throws ClassCastException unless the state is ShowingUserAccountItems; the scaffold
    // is expected to show content only in that case, since every other state maps to Loading or
    // Error.
    val contentState = (userAccountState as ShowingUserAccountItems)

    UserAccountList(
        userAccountList = contentState.items,
        onAction = onAction,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
    )

    // The sheet exists only while showSheet is true; dismissing it by drag or scrim, or closing it
    // from inside, both go through onAuthDismiss, which is expected to clear showSheet.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = onAuthDismiss,
            sheetState = sheetState,
            containerColor = AppTheme.current.colors.surface.container,
            dragHandle = null
        ) {
            // sheetItem may be null while the sheet is showing; UserAccountSheet receives it as
            // is.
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

package sheet

import androidx.compose.runtime.Composable
import app.account.dashboard.UserAccountContentScreen
import app.home.ui.UiItem
import vallarel.sdk.action.Action

/**
 * The account screen's sheet: the item it was opened for, drawn as the account list draws it; a
 * tap hands the item's action on and closes the sheet. Nothing is drawn without an item.
 */
@Composable
fun UserAccountSheet(
    userAccountItem: UiItem?,
    onClick: (Action) -> Unit,
    closeSheet: () -> Unit,
) {
    val item = userAccountItem ?: return
    UserAccountContentScreen(
        accountItems = listOf(item),
        onNavigateListener = { action ->
            onClick(action)
            closeSheet()
        },
    )
}

/*
 * Lays out the sheet with bottomSheetLayout. A title slot is built only when a title exists,
 * otherwise topBar is null. Actions from the text content go to onAction, and closing goes to
 * onClose.
 */
package info.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bottomsheet.bottomSheetLayout
import bottomsheet.bottomSheetTextContent
import bottomsheet.bottomSheetTextTitle
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

@Composable
fun InfoBottomSheetScreen(
    content: ProgressiveText,
    title: ProgressiveText?,
    onAction: (Action) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    bottomSheetLayout(
        onClose = onClose,
        topBar = title?.let { bottomSheetTextTitle(it) },
        modifier = modifier,
        sheetContent = bottomSheetTextContent(content, onAction),
    )
}

package createlist

import androidx.compose.ui.unit.dp

internal object SheetMetrics {
    /**
     * A fixed top offset in dp for the sheet.
     */
    val topOffset = 78.dp
}

/** Sizes of the create-list sheet: the list-name field's height (a one-line text field's). */
internal object CreateListDimens {
    val textFieldHeight = 56.dp
}

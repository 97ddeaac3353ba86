package createlist

import androidx.compose.ui.unit.dp

internal object SheetMetrics {
    /**
     * A fixed top offset in dp for the sheet.
     */
    val topOffset = 78.dp
}

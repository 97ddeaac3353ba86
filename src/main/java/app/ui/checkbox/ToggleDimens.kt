package app.ui.checkbox

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the toggleable marks (checkbox and radio).
 */
object ToggleDimens {
    /** Side of a default mark: the check mark centres its 14 dp icon in this 20 dp box. */
    val defaultSize = 20.dp

    val smallSize = 16.dp

    /** Ring of a radio mark and the dot inside it, for the default and the small size. */
    val radioStrokeWidth = 1.dp
    val radioDotRadius = 5.dp
    val radioDotRadiusSmall = 4.dp

    /** A badge is at least as large as a default mark. */
    val badgeMinSize = defaultSize
}

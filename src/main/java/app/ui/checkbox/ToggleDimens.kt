package app.ui.checkbox

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the toggleable marks (checkbox and radio).
 */
object ToggleDimens {
    /** Side of a default mark: the check mark centres its 14 dp icon in this 20 dp box. */
    val defaultSize = 20.dp

    val smallSize = 16.dp
}

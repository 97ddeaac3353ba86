package login.components

import androidx.compose.ui.unit.dp

/**
 * Sizes of the login top bar.
 */
internal object LoginTopBarDefaults {
    /** Height of the logo in the title slot; its width follows the drawable's ratio. */
    val logoHeight = 24.dp

    /** Side of the box that holds one top bar action, a regular touch target. */
    val actionSize = 48.dp
}

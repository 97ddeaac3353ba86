/*
 * Carries a tooltip's text and horizontal anchor through the snackbar queue so that a custom
 * renderer can draw them.
 */
package dalvavo

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.unit.Dp
import vallarel.sdk.domain.entities.common.GarneBex

internal class StorefrontSnackbarVisuals(
    val text: GarneBex,
    val anchorOffset: Dp,
) : SnackbarVisuals {
    /**
     * Empty because the visible text comes from text, not from the standard message.
     */
    override val message: String
        get() = ""
    override val actionLabel: String?
        get() = null
    override val withDismissAction: Boolean
        get() = false
    /**
     * Short lets the queue dismiss the tooltip on its own.
     */
    override val duration: SnackbarDuration
        get() = SnackbarDuration.Short
}

/*
 * Holds composable lambdas for galdeDorTitle's slots and a sample title bar. They are stored as
 * object fields, so the same instances are reused.
 */
package sections.modal.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.AppTheme

object GaldeDorTitleSingletons {

    val emptyPreviewLambda: @Composable () -> Unit = { emptyPreview() }
    val closeButtonLambda: @Composable () -> Unit = { closeButtonPreview() }
    val titlePreviewLambda: @Composable () -> Unit = { titlePreview() }

    /**
     * Renders nothing, which leaves the top app bar's navigation slot empty.
     */
    @Composable
    private fun emptyPreview() {
    }

    @Composable
    private fun closeButtonPreview() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            tint = AppTheme.colors.text.primary,
        )
    }

    @Composable
    private fun titlePreview() {
        val text = JustText(
            text = NonBlankString("Modal Title"),
        )
        // Dismiss is wired to a no-op, so the close button does nothing in this sample.
        galdeDorTitle(
            text = text,
            onDismiss = { noopAction() },
        )
    }

    private val noopAction: () -> Unit = {}
}

/*
 * Groups composable pieces for a saved-search confirmation dialog: a close icon exposed as a
 * ready-made lambda, and a delete prompt placed on a raised Surface through stored lambdas.
 */
package savedsearches

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

object SavedSearchConfirmationDialogComposables {
    /**
     * Stored as a value so callers can pass the icon wherever a composable content slot is
     * expected.
     */
    val closeIconLambda: @Composable () -> Unit = { closeIcon() }
    private val deleteDialogLambda: @Composable () -> Unit = { this.deleteDialog() }
    @Composable
    private fun deleteDialog() {
        showModalContent(
            title = "Delete",
            description = "Are you sure you want to delete this saved search?",
            onConfirmButtonClick = {},
            onCancelButtonClick = {}
        )
    }

    private val actionButtonLambda: @Composable () -> Unit = { this.actionButton() }
    /**
     * Hands deleteDialogLambda to Surface as its content, so the delete prompt draws on the raised
     * surface colour.
     */
    @Composable
    private fun actionButton() {
        Surface(
            color = ThemeTokens.colors.surface.raised.base,
            content = deleteDialogLambda,
        )
    }

    @Composable
    private fun closeIcon() {
        // Sized by DialogSpacing.smallSpacing and tinted explicitly, so it does not take the
        // default content colour.
        Icon(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(DialogSpacing.smallSpacing),
            tint = ThemeTokens.colors.icon.emphasis.primary,
        )
    }
}

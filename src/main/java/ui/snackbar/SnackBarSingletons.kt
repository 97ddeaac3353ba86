/*
 * Keeps composable lambdas as fields of a single object, so getOkButtonLambda hands
 * ListingSnackbarContent the same lambda instance on every recomposition.
 */
package ui.snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.ThemeTokens

object SnackBarSingletons {
    private val snackbarTextLambda: @Composable () -> Unit = { showMessageText() }

    @Composable
    private fun showMessageText() {
        ListingSnackbarContent(
            message = "You see results based on the filters of your previous search"
        )
    }

    private val okButtonLambda: @Composable RowScope.() -> Unit = { showOkButton() }

    @Composable
    private fun showOkButton() {
        // The label uses the platform's android.R.string.ok, so the system supplies its
        // translation, and the end padding keeps it away from the card's end edge.
        Text(
            text = stringResource(id = android.R.string.ok),
            modifier = Modifier.padding(end = ThemeTokens.spacing.medium),
            color = ThemeTokens.colors.text.neutral.primary,
            style = ThemeTokens.typography.body.medium.regular
        )
    }

    fun getOkButtonLambda(): @Composable RowScope.() -> Unit {
        return okButtonLambda
    }
}

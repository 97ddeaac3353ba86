/*
 * Exposes composable lambdas for the account screen: one shows a circular loader, and the other,
 * despite its icon name, shows an empty screen.
 */
package gr.vallarel.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.UiCircularLoader
import screens2.EmptyScreen

internal object UserAccountActivityComposables {
    val loadingIndicatorLambda: @Composable (() -> Unit) = {
        loadingIndicatorContent()
    }

    val accountIconLambda: @Composable (() -> Unit) = {
        accountIconContent()
    }

    @Composable
    private fun loadingIndicatorContent() {
        UiCircularLoader()
    }

    @Composable
    private fun accountIconContent() {
        // Passes a bare Modifier, so size and padding are left to EmptyScreen.
        EmptyScreen(Modifier)
    }
}

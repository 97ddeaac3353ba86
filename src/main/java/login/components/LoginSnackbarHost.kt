package login.components

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** Shows the login flow's messages in the login snackbar style. */
@Composable
fun LoginSnackbarHost(hostState: SnackbarHostState) {
    SnackbarHost(hostState = hostState, snackbar = LoginSnackbarHostSingletons.snackbarLambda)
}

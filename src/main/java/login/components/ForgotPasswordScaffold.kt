package login.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Top bar of the login and forgot-password screens: the logo in the middle, [content] as the
 * navigation slot (back), [actions] at the end (close), and a progress line under it while
 * [isLoading].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScaffold(
    isLoading: Boolean,
    content: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    Column {
        CenterAlignedTopAppBar(
            title = LoginTopBarSingletons.logoLambda,
            navigationIcon = content,
            actions = actions,
        )
        if (isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

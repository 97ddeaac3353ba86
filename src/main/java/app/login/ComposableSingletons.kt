/*
 * Holds composable lambdas as properties of a singleton object, so each is created once and can be
 * passed wherever a `@Composable () -> Unit` slot is expected. They are a close icon, a themed
 * divider and two fixed `LoginAndRegistrationScreen` renderings.
 */
package app.login

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.AppTheme
import gr.vallarel.login.DrawableResourceIds
import login.state.ButtonState
import login.state.LoginUiState

object ComposableSingletons {
    /**
     * `contentDescription` is null, so accessibility services get no label from this icon itself.
     */
    val closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(DrawableResourceIds.icn_close),
            contentDescription = null,
        )
    }

    val divider: @Composable () -> Unit = @Composable {
        HorizontalDivider(color = AppTheme.colors.border.subtle)
    }


    /**
     * Builds a `Form` state on the Register tab and ignores every event, so the screen draws with
     * no handling attached.
     */
    private val registerForm: @Composable () -> Unit = @Composable {
        LoginAndRegistrationScreen(
            state = LoginUiState.Form(
                currentTab = ButtonState.Register,
            ),
            onEvent = { },
        )
    }


    private val loginForm: @Composable () -> Unit = @Composable {
        LoginAndRegistrationScreen(
            state = LoginUiState.Form(),
            onEvent = { },
        )
    }
}

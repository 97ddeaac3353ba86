/*
 * Holds composable lambdas for the forgot-password screen in one object, so each lambda is a
 * single shared instance and not a new one on every composition.
 */
package app.login.forgotpassword

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import forgotpassword.ForgotPasswordScreenState.VallarelForgotPasswordScreenState as ForgotPasswordScreenContent
import gr.vallarel.login.DrawableResourceIds

internal object ForgotPasswordScreenSingletons {
    /**
     * Back arrow with a null content description, used as the button content in
     * ForgotPasswordScreenTopBar.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResourceIds.ic_back),
            contentDescription = null,
        )
    }

    /**
     * Composes the whole screen with a default content state and an action handler that does
     * nothing.
     */
    private val forgotPasswordLambda: @Composable () -> Unit = {
        ForgotPasswordScreen(
            state = ForgotPasswordScreenContent(),
            onAction = {},
        )
    }
}

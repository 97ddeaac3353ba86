/*
 * Keeps composable lambdas for the password-requested screen in one object, so each one is created
 * once and reused.
 */
package app.login.forgotpassword

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import gr.vallarel.login.DrawableResourceIds

internal object PasswordRequestedScreenSingletons {
    /**
     * Back arrow with a null content description, drawn from the same resource as the
     * forgot-password back icon.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResourceIds.ic_back),
            contentDescription = null,
        )
    }

    /**
     * Composes PasswordRequestedScreen with empty lambdas for both of its arguments.
     */
    private val passwordRequestedLambda: @Composable () -> Unit = {
        PasswordRequestedScreen({}, {})
    }
}

/*
 * Provides content lambdas for the login top bar as object properties, so callers share the same
 * instances. The logo is its own slot, the close and back icons are each wrapped in TopBarAction,
 * and one wrapper calls TopBarAction with no action.
 */
package login.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import app.visibility.applyWiggle
import gr.vallarel.login.DrawableResourceIds
import androidx.compose.ui.graphics.Color

internal object LoginTopBarSingletons {
    /**
     * Color.Unspecified turns off Icon's tint so the logo keeps its drawable colors; applyWiggle
     * receives the current host View before the LoginTopBarDefaults height is applied.
     */
    val logoLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableResourceIds.ic_logo),
            contentDescription = null,
            modifier = Modifier
                .applyWiggle(LocalView.current)
                .height(LoginTopBarDefaults.logoHeight),
            tint = Color.Unspecified,
        )
    }

    private val closeIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableResourceIds.icn_close),
            contentDescription = null,
        )
    }

    private val navigationLambda: @Composable (() -> Unit) = { TopBarAction(action = closeIconLambda) }
    private val backIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableResourceIds.ic_back),
            contentDescription = null,
        )
    }

    private val actionsLambda: @Composable (() -> Unit) = { TopBarAction(action = backIconLambda) }
    private val emptyActionsLambda: @Composable (() -> Unit) = { TopBarAction() }
}

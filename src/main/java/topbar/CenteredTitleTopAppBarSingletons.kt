/*
 * Holds Compose content lambdas as object vals, so each lambda is created once and the same
 * instance is passed on every recomposition. The public lambda draws the close drawable in the
 * theme's primary icon tint. The private one wraps UiCenteredTitleTopAppBarWithClose in a Row with
 * a fixed title and an empty second argument.
 */
package topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.JustText
import theme.ThemeTokens
import app.domain.util.orNullIfBlank

internal object CenteredTitleTopAppBarSingletons {
    val closeIconLambda: @Composable () -> Unit = { closeIconContent() }

    private val centeredTitleLambda: @Composable () -> Unit = { centeredTitleContent() }

    @Composable
    private fun closeIconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = null,
            tint = ThemeTokens.colors.content.icon.primary,
        )
    }

    @Composable
    private fun centeredTitleContent() {
        Row {
            UiCenteredTitleTopAppBarWithClose(
                JustText("Home".orNullIfBlank()!!, null),
                {},
            )
        }
    }
}

/*
 * Supplies the inner content of the Apple and Google sign-in buttons as RowScope lambdas. Each
 * places a fixed-size icon, then centers its label between two equal-weight spacers.
 */
package login.components2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import login.components.LoginButtonDimens

internal object SocialButtonComposables {
    /**
     * Held as vals, so every read returns the same lambda instance instead of creating a new one
     * each time.
     */
    val appleButtonLambda:  @Composable RowScope.() -> Unit = { appleButton() }
    val googleButtonLambda: @Composable RowScope.() -> Unit = { googleButton() }
    private val previewLambda: @Composable () -> Unit = { preview() }

    @Composable
    private fun RowScope.appleButton() {
        Icon(
            painter     = painterResource(R.drawable.icn_apple),
            contentDescription = null,
            modifier    = Modifier.size(LoginButtonDimens.iconSize)
        )
        // The two weight(1f) spacers split the width left after the icon and text evenly. For
        // example, 200.dp spare puts 100.dp on each side of the label.
        Spacer(Modifier.weight(1f))
        Text(text = stringResource(R.string.native_login_apple_button))
        Spacer(Modifier.weight(1f))
    }

    @Composable
    private fun RowScope.googleButton() {
        Icon(
            painter     = painterResource(R.drawable.icn_google),
            contentDescription = null,
            modifier    = Modifier.size(LoginButtonDimens.iconSize),
            tint        = Color.Unspecified
        )
        Spacer(Modifier.weight(1f))
        Text(text = stringResource(R.string.native_login_google_button))
        Spacer(Modifier.weight(1f))
    }

    // Preview content with no-op click handlers
    @Composable
    private fun preview() {
        // remember keeps these empty lambdas identical across recompositions.
        val onAppleClick  = remember { {} }
        val onGoogleClick = remember { {} }
        val onThirdClick  = remember { {} }

        SocialButtonsLayout(onAppleClick, onGoogleClick, onThirdClick)
    }
}

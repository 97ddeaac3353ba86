/*
 * Stacks three full-width outlined sign-in buttons, and each tap calls its own callback. The
 * screen order is Google, Facebook, Apple, which is not the order of the parameters. The Google
 * and Apple contents are shared lambdas from SocialButtonComposables, and the Facebook content is
 * built here.
 */
package login.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import login.components.LoginButtonDimens

/** The Apple, Google and Facebook sign-in buttons, one under the other. */
@Composable
fun SocialButtonsLayout(
    onAppleClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts the 8dp gap only between buttons, not above the first or below the last.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onGoogleClick, modifier = Modifier.fillMaxWidth(), content = SocialButtonComposables.googleButtonLambda)
        OutlinedButton(onClick = onFacebookClick, modifier = Modifier.fillMaxWidth()) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // button's content colour. The size comes from LoginButtonDimens.iconSize (20dp).
            Icon(
                painter = painterResource(R.drawable.icn_facebook),
                contentDescription = null,
                modifier = Modifier.size(LoginButtonDimens.iconSize),
                tint = Color.Unspecified,
            )
            // Two equal-weight spacers split the width left after the icon, so the label is
            // centred in that remaining space rather than on the whole button.
            Spacer(Modifier.weight(1f))
            Text(text = stringResource(R.string.native_login_facebook_button))
            Spacer(Modifier.weight(1f))
        }
        // Apple comes last, below Facebook, even though its callback is the first parameter.
        OutlinedButton(onClick = onAppleClick, modifier = Modifier.fillMaxWidth(), content = SocialButtonComposables.appleButtonLambda)
    }
}

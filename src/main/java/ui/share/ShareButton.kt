/*
 * Renders a share action as an ActionButton showing the share drawable, passing the click handler,
 * modifier, style and size straight through.
 */
package ui.share

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import app.buttons.ActionButton
import app.buttons.ButtonSize
import app.buttons.ButtonStyle

@Composable
fun ShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Small,
) {
    ActionButton(
        onClick,
        modifier,
        style,
        size,
    ) {
        // With a null contentDescription, the icon gives accessibility services no label of its
        // own.
        Icon(
            painter = painterResource(id = R.drawable.icn_share),
            contentDescription = null
        )
    }
}

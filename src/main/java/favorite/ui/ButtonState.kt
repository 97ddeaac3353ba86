package favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.buttons.ActionButton
import app.buttons.ButtonSize
import app.buttons.ButtonStyle
import com.niobiumlabs.android.apps.vallarel.R

/**
 * The favourite button: an action button (as the share button beside it) showing the filled heart
 * when [checked], the empty one otherwise.
 */
@Composable
fun ButtonState(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Small,
) {
    ActionButton(onClick, modifier, style, size) {
        Image(
            painter = painterResource(if (checked) R.drawable.ic_heart_active else R.drawable.ic_heart_idle),
            contentDescription = null,
        )
    }
}

/*
 * Holds the close icon content as a single lambda created once, which BargainHeader hands to its
 * IconButton.
 */
package app.bargain.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bargain.ui.BargainDimens
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

internal object BargainHeaderSingletons {
    val closeIconContent: (@Composable () -> Unit) = {
        drawCloseIcon()
    }

    /**
     * The icon is sized by innerSpacing, inside a button sized by sectionSpacing, and its content
     * description labels the close button for screen readers.
     */
    @Composable
    private fun drawCloseIcon() = Icon(
        painter = painterResource(R.drawable.icn_close),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(BargainDimens.innerSpacing),
        tint = ThemeTokens.colors.icon().action().base()
    )
}

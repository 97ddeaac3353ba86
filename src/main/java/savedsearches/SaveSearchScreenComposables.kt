package savedsearches

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import app.savedsearches.mvi.SaveSearchScreenState
import theme.VallarelThemeTokens

/**
 * Composable lambdas used by the save search screen.
 */
internal object SaveSearchScreenComposables {

    /**
     * Held as a property so the same lambda instance is returned by every call to
     * getCloseIconContent().
     */
    private val closeIconContent: @Composable () -> Unit = @Composable {
        renderCloseIcon()
    }

    private val saveSearchContent: @Composable () -> Unit = @Composable {
        renderSaveSearchContent()
    }

    /**
     * Save search screen showing the form with the notification toggle allowed
     * and callbacks that do nothing.
     */
    @Composable
    private fun renderSaveSearchContent() {
        // Fixed state with the notification toggle allowed, unlike the sheet's initial state,
        // which disallows it.
        val state = SaveSearchScreenState.ShowingForm(
            isAvailable = true,
            allowsNotificationToggle = true,
        )
        saveSearchScreen(
            state = state,
            onSave = {},
            onCancel = {},
            onDismiss = {},
        )
    }

    /**
     * Composable content for the close icon.
     */
    @Composable
    private fun renderCloseIcon() {
        val dialogSpacing = DialogSpacing.instance
        // The icon is padded by the dialog's small spacing and tinted with the theme's primary
        // icon colour.
        Icon(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(dialogSpacing.getSmallSpacing()),
            tint = VallarelThemeTokens.getColors().content.icon.primary,
        )
    }

    /**
     * Lambda that renders the close icon.
     */
    fun getCloseIconContent(): @Composable () -> Unit = closeIconContent
}

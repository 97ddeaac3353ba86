/*
 * Renders a content section as a full-width Google Pay button in a themed section container, and
 * reports the section's action through onAction when tapped.
 */
package app.section

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionGooglePayButton

/**
 * The button's light or dark theme follows the system setting, not the section's container colors.
 */
@Composable
internal fun UiContentSectionGooglePayButton(section: ContentSectionGooglePayButton, onAction: (Action) -> Unit) {
    // Container padding is applied after the fixed height, so it shrinks the button's content
    // within ButtonDimensions.size rather than making the button taller.
    themedSectionContainer(
        modifier = Modifier.fillMaxWidth(),
        container = section.container,
        backgroundColor = section.container?.backgroundColor,
    ) { innerPaddingValues ->
        PayButton(
            onClick = { onAction(section.action) },
            allowedPaymentMethods = section.allowedPaymentMethods.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(ButtonDimensions.size)
                .padding(innerPaddingValues),
            theme = if (isSystemInDarkTheme()) ButtonTheme.Dark else ButtonTheme.Light,
            type = ButtonType.Pay,
        )
    }
}

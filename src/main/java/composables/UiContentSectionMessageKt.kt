/*
 * Renders a message section as a full-width rounded surface with a thin border. The surface holds
 * the message text and, when the section's labeled action has a label, an outlined button showing
 * that label. Colours come from the section's own block and stroke colours, with the block colours
 * picked for the system dark-mode setting. The button does nothing itself and only forwards the
 * tap to the caller's onClick.
 */
package composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import text.getPrimaryBlockColor
import text.getSecondaryBlockColor
import coreui.tools.toColor
import app.section.ButtonDimensions
import vallarel.sdk.domain.entities.common.Message
import theme.ThemeTokens

@Composable
public fun UiContentSectionMessage(
    section: Message,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The primary block colour is used for the message and for the button text, and the secondary
    // one fills the surface; both are resolved for the current dark-mode setting.
    val primaryBlockColor = Color(section.blockColors.getPrimaryBlockColor(isSystemInDarkTheme()))
    val secondaryBlockColor = Color(section.blockColors.getSecondaryBlockColor(isSystemInDarkTheme()))

    // The border colour comes from strokeColor and is not passed the dark-mode flag, unlike the
    // block colours.
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        color = secondaryBlockColor,
        shape = ThemeTokens.shapes.medium,
        border = BorderStroke(
            width = ThemeTokens.shapes.border.thin,
            color = section.strokeColor.toColor(),
        ),
    ) {
        // spacedBy puts the gap only between children, so a section with no button gets no gap
        // after its message.
        Column(
            modifier = Modifier.padding(ThemeTokens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        ) {
            Text(
                text = section.message.value,
                style = ThemeTokens.typography.label.medium.regular,
                color = primaryBlockColor,
            )

            // The button is shown only when labeledAction exists and its label is non-null.
            // onClick takes no arguments, so the caller must already know which section was
            // tapped.
            val label = section.labeledAction?.label
            if (label != null) {
                OutlinedButton(
                    onClick = onClick,
                    modifier = Modifier.height(ButtonDimensions.size),
                ) {
                    Text(
                        text = label.value,
                        style = ThemeTokens.typography.label.medium.regular,
                        color = primaryBlockColor,
                    )
                }
            }
        }
    }
}

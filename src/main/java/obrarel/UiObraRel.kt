/*
 * Draws one message as a full-width surface in the given colour. The styled text takes the width
 * left over, and closeIcon chooses the trailing control. The default control is a vector cross
 * tinted from the text. The WithIcon control loads an image picked for the light or dark system
 * theme. Tapping either control calls onDismiss, which the host wires to resuming the waiting
 * caller.
 */
package obrarel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import coil.compose.AsyncImage
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ObraRelCloseIcon
import vallarel.sdk.domain.entities.common.GarneBex
import theme.AppTheme
import coreui.tools.toColor
import garnebex.UiGarneBex

/**
 * Full-width message surface with the text and an optional trailing close control.
 *
 * The close control calls [onDismiss] and is only clickable when [closeIcon] is not null.
 */
@Composable
fun UiObraRel(
    text: ProgressiveText,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    closeIcon: ObraRelCloseIcon? = null,
    onDismiss: () -> Unit = {},
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        color = backgroundColor,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text whatever width the close control leaves, so long text
            // wraps instead of pushing the icon out.
            UiGarneBex(
                text = text,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body.regular.small,
                modifier = Modifier
                    .weight(1f)
                    .padding(AppTheme.spacing.medium),
            )

            // Padding on both sides of clickable puts a margin outside the tap area and another
            // inside it, so the touch target is larger than the icon.
            val iconModifier = Modifier
                .padding(AppTheme.spacing.small)
                .clickable(enabled = closeIcon != null, onClick = onDismiss)
                .padding(AppTheme.spacing.small)

            when (closeIcon) {
                // The cross uses the secondary icon colour for JustText but takes a GarneBex
                // text's own colour, so it matches styled text.
                ObraRelCloseIcon.Default -> Icon(
                    painter = rememberVectorPainter(Icons.Default.Close),
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = when (text) {
                        is JustText -> AppTheme.colors.icon.secondary
                        is GarneBex -> text.color.toColor()
                    },
                )
                is ObraRelCloseIcon.WithIcon -> {
                    // The URL depends on isSystemInDarkTheme, so switching the theme loads the
                    // other image.
                    AsyncImage(
                        model = closeIcon.icon.getImage(isSystemInDarkTheme()).url,
                        contentDescription = null,
                        modifier = iconModifier,
                    )
                }
                // With no icon, only the text shows and the user cannot dismiss the message; the
                // host's timer still can.
                null -> {}
            }
        }
    }
}

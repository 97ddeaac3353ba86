package garsafen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coreui.tools.toColor
import filterchip.GarsaFenBrand
import filterchip.GarsaFenImage
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.common.GarsaFenState
import vallarel.sdk.domain.entities.common.GarneBex
import garnebex.asAnnotatedString

/**
 * Renders a [GarsaFen].
 *
 * @param garsaFen the domain entity of the chip to be rendered.
 * @param onClick called when the chip is clicked.
 * @param modifier the [Modifier] to apply on the chip.
 */
@Composable
fun UiGarsaFen(
    garsaFen: GarsaFen,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than Enabled renders the chip as disabled.
    val isEnabled = garsaFen.state is GarsaFenState.Enabled

    // Only the brand and image variants render anything; any other chip type passes through this
    // block and emits nothing.
    when (garsaFen) {
        is vallarel.sdk.domain.entities.common.GarsaFenBrand -> {
            GarsaFenBrand(
                onClick = onClick,
                image = garsaFen.image.getImage(isSystemInDarkTheme()).url,
                border = BorderStroke(
                    garsaFen.borderWidth.dp,
                    garsaFen.borderColor.toColor(),
                ),
                containerColor = garsaFen.backgroundColor.toColor(),
                enabled = isEnabled,
                modifier = modifier
            )
        }

        is vallarel.sdk.domain.entities.common.GarsaFenImage -> {
            // The casts throw when title or subtitle is not a GarneBex, so the image variant
            // requires both to be themed.
            val title = garsaFen.title as GarneBex
            val subtitle = garsaFen.subtitle as GarneBex
            GarsaFenImage(
                onClick = onClick,
                title = title.asAnnotatedString(),
                titleColor = title.color.toColor(),
                subtitle = subtitle.asAnnotatedString(),
                subtitleColor = subtitle.color.toColor(),
                image = garsaFen.image.getImage(isSystemInDarkTheme()).url,
                border = BorderStroke(
                    garsaFen.borderWidth.dp,
                    garsaFen.borderColor.toColor(),
                ),
                backgroundColor = garsaFen.backgroundColor.toColor(),
                enabled = isEnabled,
                modifier = modifier
            )
        }
    }
}

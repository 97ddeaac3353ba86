/*
 * Lays out themed buttons in one vertically centred row, a small theme gap apart, each at the
 * small button size. A tap forwards the button's action to onAction only when its state is Enabled
 * and holds an action. The two Spacing extensions give the medium gap above and below that row.
 */
package app.ui.topspecs

import androidx.compose.ui.unit.Dp
import ui.spacing2.Spacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import gr.vallarel.designsystem.components.buttons.ButtonSize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState
import theme.AppTheme
import ui.themedbutton.UiThemedButton

@Composable
fun MediaGalleryCtas(
    mediaGalleryCtas: List<ThemedButton>,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        mediaGalleryCtas.forEach {
            // Null for any state other than Enabled, so the click lambda below does nothing for
            // those buttons instead of failing.
            val enabled = it.state as? ThemedButtonState.Enabled
            ui.themedbutton.UiThemedButton(
                button = it,
                onClick = { enabled.dispatchEnabledAction(onAction) },
                size = ButtonSize.SmallSize
            )
        }
    }
}

/**
 * Takes a nullable receiver so the caller needs no null check; a null state or a null action
 * returns without calling onAction.
 */
private fun ThemedButtonState.Enabled?.dispatchEnabledAction(onAction: (Action) -> Unit) {
    this?.action?.let { onAction(it) }
}

/** The space above the SKU gallery's CTA row. */
val Spacing.galleryCtasTop: Dp get() = medium

/** The space below the SKU gallery's CTA row, above the page indicators. */
val Spacing.galleryCtasBottom: Dp get() = medium

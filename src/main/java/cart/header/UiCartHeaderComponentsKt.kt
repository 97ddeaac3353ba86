/*
 * Renders a cart header card whose content depends on two inputs: whether clear-all is visible and
 * whether location text is present. When exactly one of them applies, the first row holds that
 * single button. When both apply, the first row stays empty and a second row shows the location
 * button filling the free width, with clear-all at the end. When neither applies, both rows are
 * empty and the bottom padding drops to zero. Clicks go straight to the caller's callbacks.
 */
package cart.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import ui.spacing2.zeroStartTop
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.ThemeTokens

/** Cart header surface with clear-all and/or location actions. */
@Composable
fun UiCartHeaderComponents(
    uiItem: CartHeaderComponentsUiItem,
    onClearAllClick: () -> Unit,
    onLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val hasLocation = uiItem.locationInfo != null
    // The bottom padding is kept only when some button shows. For example, clearAllVisible=false
    // with locationInfo=null gives 0.dp, so an empty header adds no height.
    val spaceVerticalBox = if (hasLocation || uiItem.clearAllVisible) ThemeTokens.spacing.verticalBox else 0.dp
    Surface(
        modifier = modifier,
        shape = ThemeTokens.shapes.card.zeroStartTop(),
        color = ThemeTokens.colors.background.surface.primary,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.contentGap),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(bottom = spaceVerticalBox),
        ) {
            // This row is always composed. In the both-buttons case it stays empty, and the
            // column's contentGap still separates it from the second row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.buttonGap),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // SINGLE
                if (uiItem.clearAllVisible && !hasLocation) {
                    // This button has no weight, so it keeps its own width at the start of the
                    // row.
                    UiClearAllButton(
                        onClick = onClearAllClick
                    )
                } else if (!uiItem.clearAllVisible && hasLocation) {
                    // hasLocation has already ruled out null here, so the label is the real
                    // location text.
                    UiLocationButton(uiItem.locationInfo, onLocationClick)
                }
            }

            // BOTH
            if (uiItem.clearAllVisible && hasLocation) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // With weight(1f), the location box takes whatever width clear-all leaves, and
                    // its button is centred inside that space.
                    UiLocationButton(uiItem.locationInfo, onLocationClick, modifier = Modifier.weight(1f))
                    UiClearAllButton(
                        onClick = onClearAllClick,
                    )
                }
            }
        }
    }
}

/**
 * A small text button with a trash icon and a localized label. It only forwards the click.
 */
@Composable
private fun UiClearAllButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonText(
        text = stringResource(R.string.cart_clear_all),
        onClick = onClick,
        buttonSize = ButtonSize.SmallSize,
        modifier = modifier,
        startIcon = ButtonUiItem.VisualItem.IconItem(
            icon = painterResource(R.drawable.ic_trash_can)
        )
    )
}

/**
 * A null text gives an empty label through orEmpty(). The callers above only pass a non-null
 * value.
 */
@Composable
private fun UiLocationButton(
    text: NonBlankString?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box takes the caller's modifier, and the button is centred within whatever width that
    // modifier grants.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        ButtonText(
            text = text?.value.orEmpty(),
            onClick = onClick,
            buttonSize = ButtonSize.SmallSize,
            startIcon = ButtonUiItem.VisualItem.IconItem(
                icon = painterResource(R.drawable.ic_pin_location)
            )
        )
    }
}

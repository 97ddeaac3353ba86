/*
 * The app's ButtonColor and ButtonSize choices are mapped onto the design system's outlined button
 * composables. The size is translated first, then exactly one colour-specific composable is called
 * with the same text, click handler, modifier and size.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAccent
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAddToCart
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedDanger
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPlus
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPrimary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSecondary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSkoop
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary
import gr.vallarel.designsystem.components.buttons.ButtonSize as OutlinedButtonSize

/**
 * The design kit's outlined button, picked by colour role and size: the matching ButtonOutlined*
 * of the design system. Marketplace is the add-to-cart button, as on the kit's filled buttons page.
 */
@Composable
fun DSButtonOutlined(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: ButtonColor = ButtonColor.PRIMARY,
    size: ButtonSize = ButtonSize.MEDIUM,
) {
    // The design system's size type is imported as OutlinedButtonSize so that it does not clash
    // with this package's ButtonSize. Each of the three sizes maps to its namesake.
    val buttonSize = when (size) {
        ButtonSize.LARGE -> OutlinedButtonSize.Large
        ButtonSize.MEDIUM -> OutlinedButtonSize.Medium
        ButtonSize.SMALL -> OutlinedButtonSize.Small
    }
    // This when has no else branch, so adding a ButtonColor constant will not compile until it
    // gets a branch here.
    when (color) {
        // Every branch passes its arguments in the same order (text, click, modifier, size), so
        // only the chosen composable differs.
        ButtonColor.PRIMARY -> ButtonOutlinedPrimary(text, onClick, modifier, buttonSize)
        ButtonColor.SECONDARY -> ButtonOutlinedSecondary(text, onClick, modifier, buttonSize)
        ButtonColor.TERTIARY -> ButtonOutlinedTertiary(text, onClick, modifier, buttonSize)
        ButtonColor.MARKETPLACE -> ButtonOutlinedAddToCart(text, onClick, modifier, buttonSize)
        ButtonColor.PLUS -> ButtonOutlinedPlus(text, onClick, modifier, buttonSize)
        ButtonColor.SKOOP -> ButtonOutlinedSkoop(text, onClick, modifier, buttonSize)
        ButtonColor.ACCENT -> ButtonOutlinedAccent(text, onClick, modifier, buttonSize)
        ButtonColor.DANGER -> ButtonOutlinedDanger(text, onClick, modifier, buttonSize)
    }
}

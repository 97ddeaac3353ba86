/*
 * Builds the sample sections of the outlined buttons kit screen as composable lambdas with a
 * LazyItemScope receiver, so a lazy list can call each one as an item body. Each property is
 * declared with a getter, so every read returns a new lambda instance rather than one stored
 * value. Every section wraps its buttons in DSKitFlowSection, with a title built from the label of
 * a ButtonColor or components ButtonSize entry. The sections hold no shared state, so they can be
 * listed in any order. Apart from the overflow sample, every button shows the text "Button", has
 * an empty onClick and takes any icon from DrawableIds.ic_back.
 */
package app.daltetia

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import components.ButtonColor
import components.ButtonSize as ButtonSizeOption
import designsystem.kit.components.DSKitFlowSection
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAccent as buttonOutlinedAccent
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedAddToCart as buttonOutlinedAddToCart
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedDanger as buttonOutlinedDanger
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPlus as buttonOutlinedPlus
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedPrimary as buttonOutlinedPrimary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSecondary as buttonOutlinedSecondary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedSkoop as buttonOutlinedSkoop
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary as buttonOutlinedTertiary

/**
 * Sections of the outlined buttons kit screen: one per size, one per role
 * and a text overflow sample.
 */

internal val rolePrimaryLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.PRIMARY.label}") {
        // Role sections pass no size, so each button keeps whatever default size its function
        // declares. This first call also leaves startVisual and endVisual unset, which gives the
        // bare button as a baseline for the icon variants below.
        buttonOutlinedPrimary(text = "Button", onClick = {})
        // painterResource is a composable call, so the icon must be built inside this composable
        // lambda; it could not be moved to a plain top-level value.
        buttonOutlinedPrimary(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPrimary(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        // The disabled sample is combined with an end icon, so the ButtonState.Disabled state is
        // seen with an icon present. onClick is still passed empty, as in every other sample.
        buttonOutlinedPrimary(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * The title takes its label from the components ButtonSize entry, imported as ButtonSizeOption,
 * while the buttons below take the design system's ButtonSize.LargeSize. These are two separate
 * types, so a maintainer editing a size must keep both in step by hand.
 */
internal val sizeLargeLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Size: ${ButtonSizeOption.LARGE.label}") {
        // Size sections render three variants only: plain, start icon and end icon, with no
        // disabled sample. All of them use the primary outlined button, so size is the only thing
        // that changes between these sections.
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.LargeSize)
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.LargeSize, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.LargeSize, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same three-variant layout as the large section, with MEDIUM for the title and
 * ButtonSize.MediumSize for the buttons.
 */
internal val sizeMediumLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Size: ${ButtonSizeOption.MEDIUM.label}") {
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.MediumSize)
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.MediumSize, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.MediumSize, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same three-variant layout again, with SMALL for the title and ButtonSize.SmallSize for the
 * buttons.
 */
internal val sizeSmallLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Size: ${ButtonSizeOption.SMALL.label}") {
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.SmallSize)
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.SmallSize, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPrimary(text = "Button", onClick = {}, size = ButtonSize.SmallSize, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Repeats the four-variant pattern of the primary role section: plain, start icon, end icon, then
 * disabled with an end icon, here using the secondary outlined button.
 */
internal val roleSecondaryLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.SECONDARY.label}") {
        buttonOutlinedSecondary(text = "Button", onClick = {})
        buttonOutlinedSecondary(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedSecondary(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedSecondary(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same four variants with the tertiary outlined button. No size is passed, so the default size
 * applies here too.
 */
internal val roleTertiaryLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.TERTIARY.label}") {
        buttonOutlinedTertiary(text = "Button", onClick = {})
        buttonOutlinedTertiary(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedTertiary(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedTertiary(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * The MARKETPLACE title is paired with ButtonOutlinedAddToCart rather than a function named after
 * the role, so the section title and the component name do not match here.
 */
internal val roleMarketplaceLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.MARKETPLACE.label}") {
        buttonOutlinedAddToCart(text = "Button", onClick = {})
        buttonOutlinedAddToCart(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedAddToCart(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedAddToCart(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same four variants with the PLUS role label and the plus outlined button.
 */
internal val rolePlusLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.PLUS.label}") {
        buttonOutlinedPlus(text = "Button", onClick = {})
        buttonOutlinedPlus(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPlus(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedPlus(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same four variants, with the SKOOP role label and the outlined button function imported under
 * that name.
 */
internal val roleSkoopLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.SKOOP.label}") {
        buttonOutlinedSkoop(text = "Button", onClick = {})
        buttonOutlinedSkoop(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedSkoop(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedSkoop(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same four variants for the ACCENT role, using the accent outlined button.
 */
internal val roleAccentLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.ACCENT.label}") {
        buttonOutlinedAccent(text = "Button", onClick = {})
        buttonOutlinedAccent(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedAccent(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedAccent(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * Same four variants for the DANGER role. The disabled sample at the end keeps the same end icon
 * as the other roles.
 */
internal val roleDangerLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection("Role: ${ButtonColor.DANGER.label}") {
        buttonOutlinedDanger(text = "Button", onClick = {})
        buttonOutlinedDanger(text = "Button", onClick = {}, startVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedDanger(text = "Button", onClick = {}, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
        buttonOutlinedDanger(text = "Button", onClick = {}, state = ButtonState.Disabled, endVisual = ButtonUiItem.VisualItem.IconItem(icon = painterResource(id = DrawableIds.ic_back)))
    }
}

/**
 * The only section that passes its title as a plain string and not from a ButtonColor or size
 * label.
 */
internal val textOverflowLabel: @Composable LazyItemScope.() -> Unit get() = {
    DSKitFlowSection(title = "Text overflow") {
        // Pairs a fixed width of 150.dp with a long string to test how the button lays out text
        // that is wider than its box. Wrapping or truncation is handled inside the button
        // function, not here.
        buttonOutlinedPrimary(text = "Lorem ipsum dolor sit amet", onClick = {}, modifier = Modifier.width(150.dp))
    }
}

/**
 * A private composable lambda that renders the whole outlined buttons screen, passing an empty
 * trailing lambda to DSKitButtonsOutlinedScreen.
 */
private val previewPage = @Composable {
    DSKitButtonsOutlinedScreen { }
}

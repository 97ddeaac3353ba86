/*
 * Supplies the content of a catalogue screen for filled buttons as prebuilt composable lambdas.
 * Each "FlowSection" lambda emits a fixed run of buttons into a FlowRowScope. Each matching "Item"
 * lambda wraps that run in a titled FlowSection, so it can serve as LazyItemScope content in a
 * lazy list. The size sections use ButtonFilledPrimary with an explicit ButtonSize. The role
 * sections switch to a different filled composable per colour, leave size at its default and add
 * disabled variants. ButtonsFilledScreenComposables is the way out of the file, since every lambda
 * here is private, and every onClick is an empty block.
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
import components.ButtonSize as KitButtonSize
import designsystem.kit.components.DSKitFlowSection as FlowSection
import androidx.compose.foundation.layout.FlowRowScope
import gr.vallarel.designsystem.components.buttons.ButtonFilledAccent
import gr.vallarel.designsystem.components.buttons.ButtonFilledAddToCart
import gr.vallarel.designsystem.components.buttons.ButtonFilledDanger
import gr.vallarel.designsystem.components.buttons.ButtonFilledPlus
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonFilledSecondary
import gr.vallarel.designsystem.components.buttons.ButtonFilledSkoop
import gr.vallarel.designsystem.components.buttons.ButtonFilledTertiary
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonState
import gr.vallarel.designsystem.components.buttons.ButtonUiItem

/**
 * Six large ButtonFilledPrimary buttons with the same label, in a fixed order: plain, leading
 * icon, trailing icon, leading indicator "4", trailing indicator "4" and trailing indicator "888".
 * The medium and small rows repeat this order exactly, so a change here should be mirrored there
 * for the sizes to stay comparable.
 */
private val filledFlowSection: @Composable FlowRowScope.() -> Unit =
    buildFilledFlowSection@{
        // The baseline entry sets only text, onClick and size; the other five differ from it in
        // one visual slot each.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            size = ButtonSize.LargeSize,
        )
        // painterResource is itself composable, so the icon painter is resolved inside this lambda
        // during composition; it could not be lifted into a top-level val next to the lambdas.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.LargeSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.LargeSize,
        )
        // leadingVisual takes both a VisualItem.IconItem and an IndicatorItem, which is not nested
        // under VisualItem, so the parameter accepts a type that covers both kinds of item.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.LargeSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.LargeSize,
        )
        // The three-character indicator text sits next to the one-character "4" entries, so each
        // row shows how a trailing indicator grows with its text.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
            size = ButtonSize.LargeSize,
        )
    }

/**
 * The list item for the large row; its LazyItemScope receiver matches what a lazy list item block
 * expects, so the val can be handed over directly.
 */
private val largeItem: @Composable LazyItemScope.() -> Unit = buildLargeItem@{
    // KitButtonSize is the aliased components.ButtonSize, needed because the design-system
    // ButtonSize is imported under the same simple name. The title is "Size: " followed by
    // whatever label the LARGE entry carries, while the buttons themselves use
    // ButtonSize.LargeSize from the other type.
    FlowSection(
        title = "Size: ${KitButtonSize.LARGE.label}",
        content = filledFlowSection,
    )
}

/**
 * Same six entries as the large row, each with ButtonSize.MediumSize instead.
 */
private val mediumFlowSection: @Composable FlowRowScope.() -> Unit =
    buildMediumFlowSection@{
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            size = ButtonSize.MediumSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.MediumSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.MediumSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.MediumSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.MediumSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
            size = ButtonSize.MediumSize,
        )
    }

/**
 * Pairs the MEDIUM label of KitButtonSize with mediumFlowSection, so the title and the button size
 * come from two separate types that must be kept in step by hand.
 */
private val mediumItem: @Composable LazyItemScope.() -> Unit = buildMediumItem@{
    FlowSection(
        title = "Size: ${KitButtonSize.MEDIUM.label}",
        content = mediumFlowSection,
    )
}

/**
 * Same six entries again, each with ButtonSize.SmallSize; none of the size rows sets state, so all
 * of them show the button's default state.
 */
private val smallFlowSection: @Composable FlowRowScope.() -> Unit =
    buildSmallFlowSection@{
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            size = ButtonSize.SmallSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.SmallSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
            size = ButtonSize.SmallSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.SmallSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
            size = ButtonSize.SmallSize,
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
            size = ButtonSize.SmallSize,
        )
    }

/**
 * Closes the size group: SMALL title over smallFlowSection.
 */
private val smallItem: @Composable LazyItemScope.() -> Unit = buildSmallItem@{
    FlowSection(
        title = "Size: ${KitButtonSize.SMALL.label}",
        content = smallFlowSection,
    )
}

/**
 * The role rows pass no size, so each button uses its composable's default. They hold eight
 * entries: the six size-row variants plus a disabled trailing-icon button after the trailing icon
 * and a disabled "888" button at the end.
 */
private val primaryFlowSection: @Composable FlowRowScope.() -> Unit =
    buildPrimaryFlowSection@{
        // The shortest call in the role rows: only text and onClick, every other parameter left at
        // its default.
        ButtonFilledPrimary(text = "Button", onClick = { })
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        // The only change from the entry before it is state = ButtonState.Disabled, so the two sit
        // side by side as enabled and disabled versions of the same trailing-icon button.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
        // Disabled counterpart of the "888" trailing-indicator entry just above, closing the row.
        ButtonFilledPrimary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
    }

/**
 * Role titles read "Role: " followed by the ButtonColor label, so the heading text depends on that
 * enum and not on the button composable called below.
 */
private val primaryItem: @Composable LazyItemScope.() -> Unit = buildPrimaryItem@{
    FlowSection(
        title = "Role: ${ButtonColor.PRIMARY.label}",
        content = primaryFlowSection,
    )
}

/**
 * Mirrors primaryFlowSection entry for entry, only calling ButtonFilledSecondary, so the eight
 * positions line up across roles.
 */
private val secondaryFlowSection: @Composable FlowRowScope.() -> Unit =
    buildSecondaryFlowSection@{
        ButtonFilledSecondary(text = "Button", onClick = { })
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
        ButtonFilledSecondary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
    }

/**
 * SECONDARY title over secondaryFlowSection.
 */
private val secondaryItem: @Composable LazyItemScope.() -> Unit = buildSecondaryItem@{
    FlowSection(
        title = "Role: ${ButtonColor.SECONDARY.label}",
        content = secondaryFlowSection,
    )
}

/**
 * Same eight-entry layout with ButtonFilledTertiary.
 */
private val tertiaryFlowSection: @Composable FlowRowScope.() -> Unit =
    buildTertiaryFlowSection@{
        ButtonFilledTertiary(text = "Button", onClick = { })
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
        ButtonFilledTertiary(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
    }

/**
 * TERTIARY title over tertiaryFlowSection.
 */
private val tertiaryItem: @Composable LazyItemScope.() -> Unit = buildTertiaryItem@{
    FlowSection(
        title = "Role: ${ButtonColor.TERTIARY.label}",
        content = tertiaryFlowSection,
    )
}

/**
 * The MARKETPLACE role is drawn with ButtonFilledAddToCart; that pairing is made only by
 * marketplaceItem putting this lambda under the MARKETPLACE title, since no shared mapping ties
 * ButtonColor entries to composables.
 */
private val marketplaceFlowSection: @Composable FlowRowScope.() -> Unit =
    buildMarketplaceFlowSection@{
        ButtonFilledAddToCart(text = "Button", onClick = { })
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
        ButtonFilledAddToCart(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
    }

/**
 * MARKETPLACE title over marketplaceFlowSection, which calls ButtonFilledAddToCart.
 */
private val marketplaceItem: @Composable LazyItemScope.() -> Unit = buildMarketplaceItem@{
    FlowSection(
        title = "Role: ${ButtonColor.MARKETPLACE.label}",
        content = marketplaceFlowSection,
    )
}

/**
 * Same eight-entry layout with ButtonFilledPlus.
 */
private val plusFlowSection: @Composable FlowRowScope.() -> Unit = buildPlusFlowSection@{
    ButtonFilledPlus(text = "Button", onClick = { })
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
    ButtonFilledPlus(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
}

/**
 * PLUS title over plusFlowSection.
 */
private val plusItem: @Composable LazyItemScope.() -> Unit = buildPlusItem@{
    FlowSection(
        title = "Role: ${ButtonColor.PLUS.label}",
        content = plusFlowSection,
    )
}

/**
 * Content for the skoop role, drawn with ButtonFilledSkoop; skoopItem uses it under the SKOOP
 * title.
 */
private val skoopFlowSection: @Composable FlowRowScope.() -> Unit = buildSkoopFlowSection@{
    ButtonFilledSkoop(text = "Button", onClick = { })
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    // As in every role row, the disabled trailing-icon entry directly follows its enabled twin.
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
    // Last entry of the row: disabled with the three-character trailing indicator.
    ButtonFilledSkoop(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
}

/**
 * The SKOOP heading is paired with skoopFlowSection.
 */
private val skoopItem: @Composable LazyItemScope.() -> Unit = buildSkoopItem@{
    FlowSection(
        title = "Role: ${ButtonColor.SKOOP.label}",
        content = skoopFlowSection,
    )
}

/**
 * Content for the accent role, drawn with ButtonFilledAccent; accentItem uses it under the
 * ACCENT title.
 */
private val accentFlowSection: @Composable FlowRowScope.() -> Unit =
    buildAccentFlowSection@{
        ButtonFilledAccent(text = "Button", onClick = { })
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        // Disabled trailing-icon entry for the accent role, at the same position as in the other
        // role rows.
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
        )
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
        ButtonFilledAccent(
            text = "Button",
            onClick = { },
            state = ButtonState.Disabled,
            trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
        )
    }

/**
 * The ACCENT heading is paired with accentFlowSection.
 */
private val accentItem: @Composable LazyItemScope.() -> Unit = buildAccentItem@{
    FlowSection(
        title = "Role: ${ButtonColor.ACCENT.label}",
        content = accentFlowSection,
    )
}

/**
 * Same eight-entry layout with ButtonFilledDanger, the last of the role rows.
 */
private val dangerFlowSection: @Composable FlowRowScope.() -> Unit = buildDangerFlowSection@{
    ButtonFilledDanger(text = "Button", onClick = { })
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.VisualItem.IconItem(painterResource(DrawableIds.ic_back)),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        leadingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "4"),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
    ButtonFilledDanger(
        text = "Button",
        onClick = { },
        state = ButtonState.Disabled,
        trailingVisual = ButtonUiItem.IndicatorItem(text = "888"),
    )
}

/**
 * DANGER title over dangerFlowSection.
 */
private val dangerItem: @Composable LazyItemScope.() -> Unit = buildDangerItem@{
    FlowSection(
        title = "Role: ${ButtonColor.DANGER.label}",
        content = dangerFlowSection,
    )
}

/**
 * A single primary button whose label is longer than its fixed width allows, so the section shows
 * how the button treats text that does not fit.
 */
private val textOverflowContent: @Composable FlowRowScope.() -> Unit =
    buildTextOverflowContent@{
        // The modifier pins the width at 150 dp whatever the text length; remove it and the button
        // can grow to fit the label, so the section no longer shows overflow.
        ButtonFilledPrimary(
            text = "Lorem ipsum dolor sit amet",
            onClick = { },
            modifier = Modifier.width(150.dp),
        )
    }

/**
 * The only section with a literal title rather than one built from an enum label.
 */
private val textOverflowItem: @Composable LazyItemScope.() -> Unit = buildTextOverflowItem@{
    FlowSection(
        title = "Text overflow",
        content = textOverflowContent,
    )
}

/**
 * Renders the whole screen with a navigate callback that does nothing, so no navigation happens
 * when it is shown.
 */
private val previewWrapper: @Composable () -> Unit = buildPreviewWrapper@{
    DSKitButtonsFilledScreen(
        navigate = { },
    )
}

/** The screen's item lambdas, one per size and colour section, for DSKitButtonsFilledScreen. */
internal object ButtonsFilledScreenComposables {
    /**
     * Returns the stored top-level lambda, so every call yields the same instance rather than
     * building a new one.
     */
    fun largeItem() = largeItem
    fun mediumItem() = mediumItem
    fun smallItem() = smallItem
    fun primaryItem() = primaryItem
    fun secondaryItem() = secondaryItem
    fun tertiaryItem() = tertiaryItem
    fun marketplaceItem() = marketplaceItem
    fun plusItem() = plusItem
    fun skoopItem() = skoopItem
    fun accentItem() = accentItem
    fun dangerItem() = dangerItem
    /**
     * Exposes the overflow section the same way as the size and role sections, one getter per
     * private item lambda.
     */
    fun textOverflowItem() = textOverflowItem
}

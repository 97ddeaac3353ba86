/*
 * Supplies the content lambdas for a text buttons kit page. Each public getter returns a stored
 * LazyItemScope lambda, and that lambda renders a titled DSKitFlowSection whose FlowRowScope
 * lambda lays out ButtonText samples. Three sections repeat the same six variants at large, medium
 * and small sizes: plain, leading icon, trailing icon, leading indicator, trailing indicator and a
 * three-character trailing indicator. A fourth section shows one fixed-width button with a long
 * label. Section titles come from the components ButtonSize labels, while button dimensions come
 * from the design system's ButtonSize companions.
 */
package app.daltetia

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import components.ButtonSize
import designsystem.kit.components.DSKitFlowSection
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem
import gr.vallarel.designsystem.components.buttons.ButtonUiItem.IndicatorItem
import gr.vallarel.designsystem.components.buttons.ButtonSize.Companion.LargeSize
import gr.vallarel.designsystem.components.buttons.ButtonSize.Companion.MediumSize
import gr.vallarel.designsystem.components.buttons.ButtonSize.Companion.SmallSize

// Composable lambdas shared by the text buttons kit screen.
object ButtonsTextScreenComposables {

    /**
     * Holding the lambda in a val means every call to getMediumSizeText returns the same instance
     * instead of creating a new one.
     */
    private val mediumSizeText: @Composable LazyItemScope.() -> Unit = {
        getMediumSizeItem()
    }

    private val largeSizeText: @Composable LazyItemScope.() -> Unit = {
        getLargeSizeItem()
    }

    private val textOverflowText: @Composable LazyItemScope.() -> Unit = {
        getTextOverflowItem()
    }

    private val smallSizeText: @Composable LazyItemScope.() -> Unit = {
        getSmallSizeItem()
    }

    /**
     * Used as the content of the text overflow section; DSKitFlowSection supplies the FlowRowScope
     * receiver.
     */
    private val loremIpsumText: @Composable FlowRowScope.() -> Unit = {
        getLoremIpsumText()
    }

    /**
     * Feeds the large size section, so its buttons all use LargeSize.
     */
    private val primaryButtonsSection: @Composable FlowRowScope.() -> Unit = {
        getPrimaryButtonsSection()
    }

    /**
     * Feeds the medium size section, whose buttons use MediumSize.
     */
    private val secondaryButtonsSection: @Composable FlowRowScope.() -> Unit = {
        getSecondaryButtonsSection()
    }

    /**
     * Feeds the small size section, whose buttons use SmallSize.
     */
    private val tertiaryButtonsSection: @Composable FlowRowScope.() -> Unit = {
        getTertiaryButtonsSection()
    }

    private val previewScaffold: @Composable () -> Unit = {
        ButtonsTextScreen(navigate = {})
    }

    /** The design system's ButtonText under the names this page passes: size, leadingItem, trailingItem. */
    @Composable
    private fun ButtonText(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        size: gr.vallarel.designsystem.components.buttons.ButtonSize = MediumSize,
        leadingItem: ButtonUiItem? = null,
        trailingItem: ButtonUiItem? = null,
    ) = gr.vallarel.designsystem.components.buttons.ButtonText(text, onClick, modifier, buttonSize = size, startIcon = leadingItem, endIcon = trailingItem)

    /**
     * Returns the stored lambda, so a caller passing it as item content gets the same reference on
     * every call.
     */
    fun getMediumSizeText(): @Composable LazyItemScope.() -> Unit = mediumSizeText

    fun getLargeSizeText(): @Composable LazyItemScope.() -> Unit = largeSizeText

    fun getTextOverflowText(): @Composable LazyItemScope.() -> Unit = textOverflowText

    fun getSmallSizeText(): @Composable LazyItemScope.() -> Unit = smallSizeText

    @Composable
    private fun LazyItemScope.getTextOverflowItem() {
        // The title is fixed text rather than a size label, because the single sample here relies
        // on the wrapper's default size.
        DSKitFlowSection(title = "Text overflow", content = loremIpsumText)
    }

    @Composable
    private fun FlowRowScope.getPrimaryButtonsSection() {
        // Inside this object, this call resolves to the private ButtonText wrapper, because a
        // member function wins over an imported function of the same name. The wrapper forwards
        // size as buttonSize.
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
        )
        // leadingItem reaches the design system component as startIcon.
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
            leadingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        // trailingItem reaches the design system component as endIcon.
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
            trailingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        // IndicatorItem takes its content as a string, here a single digit.
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
            leadingItem = IndicatorItem("4"),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
            trailingItem = IndicatorItem("4"),
        )
        // A three-character indicator, placed after the single-digit case, shows the button with a
        // wider indicator.
        ButtonText(
            text = "Button",
            onClick = {},
            size = LargeSize,
            trailingItem = IndicatorItem("888"),
        )
    }

    @Composable
    private fun LazyItemScope.getLargeSizeItem() {
        // Resolves to "Size: " followed by the LARGE label of the components ButtonSize enum. That
        // enum is a separate type from the design system ButtonSize that sets the buttons'
        // dimensions.
        DSKitFlowSection(title = "Size: ${ButtonSize.LARGE.label}", content = primaryButtonsSection)
    }

    @Composable
    private fun FlowRowScope.getSecondaryButtonsSection() {
        // The same six variants as the large section, in the same order, at MediumSize.
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
            leadingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
            trailingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
            leadingItem = IndicatorItem("4"),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
            trailingItem = IndicatorItem("4"),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = MediumSize,
            trailingItem = IndicatorItem("888"),
        )
    }

    @Composable
    private fun LazyItemScope.getMediumSizeItem() {
        // The title uses the MEDIUM label, matching the MediumSize buttons in its section.
        DSKitFlowSection(title = "Size: ${ButtonSize.MEDIUM.label}", content = secondaryButtonsSection)
    }

    @Composable
    private fun FlowRowScope.getTertiaryButtonsSection() {
        // The same six variants again, at SmallSize.
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
            leadingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
            trailingItem = IconItem(painterResource(DrawableIds.ic_back)),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
            leadingItem = IndicatorItem("4"),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
            trailingItem = IndicatorItem("4"),
        )
        ButtonText(
            text = "Button",
            onClick = {},
            size = SmallSize,
            trailingItem = IndicatorItem("888"),
        )
    }

    @Composable
    private fun LazyItemScope.getSmallSizeItem() {
        // The title uses the SMALL label, matching the SmallSize buttons in its section.
        DSKitFlowSection(title = "Size: ${ButtonSize.SMALL.label}", content = tertiaryButtonsSection)
    }

    @Composable
    private fun FlowRowScope.getLoremIpsumText() {
        // No size is passed, so the wrapper's MediumSize default applies. The 150 dp width bounds
        // the button, so this sample shows how ButtonText lays out a label longer than that width
        // allows.
        ButtonText(
            text = "Lorem ipsum dolor sit amet",
            onClick = {},
            modifier = Modifier.width(150.dp),
        )
    }
}

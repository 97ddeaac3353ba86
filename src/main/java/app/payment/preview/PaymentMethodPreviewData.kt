package app.payment.preview

import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.Digit
import app.domain.util.EdgePosition
import app.domain.util.ImageScaleMode
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.DensityPixel
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.IconDimensions
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.TypographyToken
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ButtonSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import vallarel.sdk.domain.entities.section.ContentSectionInstallmentsCard
import vallarel.sdk.domain.entities.section.ContentSectionRoundedCard
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.TestOnlyRouteKey

/**
 * Sample payment method content sections.
 */
object PaymentMethodPreviewData {
    /**
     * Sample payment method sections
     */
    val paymentSections: List<ContentSection> = listOf(
        ContentSectionTitleWithIcons(
            id = "title_1",
            title = JustText(NonBlankString("Choose Payment Method")),
            icon = IconWithDimensions(
                icon = ThemedUrlImage(
                    light = UrlImage("https://example.com"),
                    dark = UrlImage("https://example.com"),
                ),
                dimensions = IconDimensions(
                    width = DensityPixel.createOrNull(100f)!!,
                    height = DensityPixel.createOrNull(100f)!!,
                ),
                scaleMode = ImageScaleMode.SCALE_TO_FILL,
            ),
            subtitle = JustText(NonBlankString("Select how you'd like to pay")),
        ),
        ContentSectionDivider(
            id = "divider_1",
            color = ThemedHexColor.fromHexStrings(
                light = "#00FFFFFF",
                dark = "#00FFFFFF",
            )!!,
        ),
        ContentSectionRoundedCard(
            id = "cod_payment_1",
            title = GarneBex(
                text = NonBlankString("Cash on Delivery"),
                textColor = ThemedHexColor(
                    HexColor.parse("#000000")!!,
                    HexColor.parse("#FFFFFF")!!,
                ),
            ),
            subtitle = GarneBex(
                text = NonBlankString("+3.00 € per shipment"),
                textColor = ThemedHexColor(
                    HexColor.parse("#333333")!!,
                    HexColor.parse("#CCCCCC")!!,
                ),
            ),
            action = TestOnlyRouteKey,
            leadingIcon = ThemedUrlImage(
                light = UrlImage(
                    "https://dummyimage.com/64x64/000/fff.png",
                ),
                dark = UrlImage(
                    "https://dummyimage.com/64x64/fff/000.png",
                ),
            ),
            backgroundColor = ThemedHexColor(
                HexColor.parse("#FFFFFF")!!,
                HexColor.parse("#FF1C1C1C")!!,
            ),
            trailingBadge = ThemedBadge.create(
                text = "Badge Text",
                textColorLightHex = "#FFFFFF",
                textColorDarkHex = "#F0F0F0",
                backgroundColorHexLight = "#000000",
                backgroundColorHexDark = "#101010",
                lightIconUrl = "https://example.com/icon_light.png",
                darkIconUrl = "https://example.com/icon_dark.png",
            ),
            border = ThemedBorder(
                color = ThemedHexColor(
                    HexColor.parse("#E0E0E0")!!,
                    HexColor.parse("#505050")!!,
                ),
                width = Digit.ONE,
                placements = setOf(
                    EdgePosition.START,
                    EdgePosition.TOP,
                    EdgePosition.END,
                    EdgePosition.BOTTOM,
                ),
            ),
            cornerRadius = CornerRadius(
                topStart = Digit.FOUR,
                topEnd = Digit.FOUR,
                bottomStart = Digit.FOUR,
                bottomEnd = Digit.FOUR,
            ),
            padding = PaddingConfig(
                top = Digit.THREE,
                bottom = Digit.THREE,
                start = Digit.THREE,
                end = Digit.THREE,
            ),
            container = ThemedContainer(
                color = ThemedHexColor(
                    HexColor.parse("#FFFFFF")!!,
                    HexColor.parse("#121212")!!,
                ),
                borderRadius = PaddingConfig(
                    top = Digit.TWO,
                    bottom = Digit.TWO,
                    start = Digit.TWO,
                    end = Digit.TWO,
                ),
            ),
        ),
        ContentSectionDivider(
            id = "divider_2",
            color = ThemedHexColor.fromHexStrings(
                light = "#00FFFFFF",
                dark = "#00FFFFFF",
            )!!,
        ),
        ContentSectionInstallmentsCard(
            id = "installments_section",
            title = GarneBex(
                text = NonBlankString("Δόσεις χωρίς πιστωτική κάρτα"),
                textColor = ThemedHexColor.fromHexStrings(
                    light = "#363636",
                    dark = "#ededed",
                )!!,
                fontScale = TypographyToken.normalizeValue("Control/Small/"),
            ),
            logoURLs = listOf(
                ThemedUrlImage(
                    light = UrlImage("image_1"),
                    dark = UrlImage("image_1"),
                ),
                ThemedUrlImage(
                    light = UrlImage("image_2"),
                    dark = UrlImage("image_2"),
                ),
                ThemedUrlImage(
                    light = UrlImage("image_3"),
                    dark = UrlImage("image_3"),
                ),
                ThemedUrlImage(
                    light = UrlImage("image_4"),
                    dark = UrlImage("image_4"),
                ),
            ),
            action = TestOnlyRouteKey,
            heroImage = ThemedUrlImage(
                light = UrlImage("https://dummyimage.com/64x64/000/fff.png"),
                dark = UrlImage("https://dummyimage.com/64x64/fff/000.png"),
            ),
            backgroundColor = ThemedHexColor(
                HexColor.parse("#FFFFFF")!!,
                HexColor.parse("#FF1C1C1C")!!,
            ),
            cornerRadius = CornerRadius(
                topStart = Digit.FOUR,
                topEnd = Digit.FOUR,
                bottomStart = Digit.FOUR,
                bottomEnd = Digit.FOUR,
            ),
            border = ThemedBorder(
                color = ThemedHexColor(
                    HexColor.parse("#E0E0E0")!!,
                    HexColor.parse("#505050")!!,
                ),
                width = Digit.ONE,
                placements = setOf(
                    EdgePosition.START,
                    EdgePosition.TOP,
                    EdgePosition.END,
                    EdgePosition.BOTTOM,
                ),
            ),
            padding = PaddingConfig(
                top = Digit.THREE,
                bottom = Digit.THREE,
                start = Digit.THREE,
                end = Digit.THREE,
            ),
            container = ThemedContainer(
                color = ThemedHexColor(
                    HexColor.parse("#FFFFFF")!!,
                    HexColor.parse("#121212")!!,
                ),
                borderRadius = PaddingConfig(
                    top = Digit.TWO,
                    bottom = Digit.TWO,
                    start = Digit.TWO,
                    end = Digit.TWO,
                ),
            ),
        ),
    )

    // ========================================
    // Bottom Sections
    // ========================================

    /**
     * Bottom section with call to action button + divider
     */
    val bottomSections: List<ContentSection> = listOf(
        ContentSectionFullWidthButtons(
            id = "bottom_buttons",
            items = listOf(ButtonSectionItem(
                GarneBexButton(
                    style = ButtonStyle.FILLED,
                    colorVariant = ColorVariant.MARKETPLACE,
                    action = ThemedButtonState.Enabled(
                        GoToWebView(WebUrl.createOrNull("https://www.marketplace.example")!!)
                    ),
                    label = NonBlankString("Place Order"),
                )
            )),
        ),
        ContentSectionDivider(
            id = "divider_1",
            color = ThemedHexColor.fromHexStrings(
                light = "#00FFFFFF",
                dark = "#00FFFFFF",
            )!!,
            padding = Digit.FOUR,
        ),
    )

    // ========================================
    // Options Title
    // ========================================

    /**
     * Title for the payment options
     */
    val optionsTitle = JustText(NonBlankString("Payment Options"))
}

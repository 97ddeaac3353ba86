package app.ui.item

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.calrevik.CalreVikDimensions
import app.sections2.CardSize
import badges.BadgeUiItem
import badges.toBadgeUiItem
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik
import vallarel.sdk.domain.entities.section.item.BuyableItem

/**
 * A CalreVik section as CalreVikSection draws it: its id (the key of its expansion state), the
 * expandable header's title, and a row of buyable items; a single item fills the row.
 */
data class BuyableSectionUiItem(
    val id: String,
    val title: String,
    val isExpandable: Boolean,
    val fillsWidth: Boolean,
    val items: List<CalreVikUiItem>,
)

/**
 * The quantity of a buyable item: the current one, the most that can be chosen, the package size
 * and unit it is counted in, and the quantity that checking the item selects.
 */
data class CalreVikQuantityUiItem(
    val current: Int,
    val max: Int,
    val packageSize: Int,
    val unit: String,
    val defaultQuantity: Int,
)

/**
 * One buyable item of a CalreVik section. Its layout follows the item's configuration: checkbox,
 * quantity stepper, replace button, highlighted border, card size and whether its image is active.
 * On large cards the price is the label at the top end; on the others it follows the subtitle.
 */
data class CalreVikUiItem(
    val id: Long,
    val action: Action?,
    val image: ThemedUrlImage,
    val imageBadge: BadgeUiItem?,
    val cardSize: CardSize,
    val isAvailable: Boolean,
    val isHighlighted: Boolean,
    val hasCheckbox: Boolean,
    val isCheckboxEnabled: Boolean,
    val hasStepper: Boolean,
    val hasReplaceButton: Boolean,
    val replaceButtonText: String,
    val quantityInfo: CalreVikQuantityUiItem,
    val badges: List<BadgeUiItem>,
    val title: String,
    val subtitle: String,
    val formattedPrice: String?,
    val secondaryInfo: String,
    val note: GarneBex?,
    val itemsPreview: ItemsPreview?,
    val bottomBadge: BadgeUiItem?,
    val buttons: List<ThemedButton>,
) {
    val imageSize: Dp get() = CalreVikDimensions.imageSize(cardSize)
    val imageBackgroundColor: Color get() = Color.White
    val hasSubtitle: Boolean get() = subtitle.isNotEmpty()
    val hasLabel: Boolean get() = cardSize == CardSize.LARGE && formattedPrice != null
    val label: String get() = formattedPrice.orEmpty()
    val hasPrice: Boolean get() = cardSize != CardSize.LARGE && formattedPrice != null
    val hasSecondaryInfo: Boolean get() = secondaryInfo.isNotEmpty()
    val hasSeparator: Boolean get() = (hasSubtitle || hasPrice) && hasSecondaryInfo

    fun price(): String = formattedPrice.orEmpty()

    fun imagePadding(): Dp = CalreVikDimensions.imagePadding

    /** The replace button starts under the image, past the checkbox and its gap. */
    fun replaceButtonStartPadding(): Dp =
        if (hasCheckbox) CalreVikDimensions.checkboxSize + ThemeTokens.spacing.large else 0.dp

    fun titleColor(): Color =
        if (isAvailable) ThemeTokens.colors.text.neutral.primary else ThemeTokens.colors.text.neutral.tertiary

    fun titleStyle(): TextStyle = when (cardSize) {
        CardSize.SMALL -> ThemeTokens.typography.body.small.regular
        CardSize.MEDIUM -> ThemeTokens.typography.body.medium.regular
        CardSize.LARGE -> ThemeTokens.typography.body.large.regular
    }

    fun subtitleStyle(): TextStyle = ThemeTokens.typography.body.small.regular

    fun priceStyle(): TextStyle = ThemeTokens.typography.body.medium.bold

    fun secondaryInfoStyle(): TextStyle = ThemeTokens.typography.caption.medium.regular
}

/**
 * The section as drawn; its header is the expansion info's title, and only a section with
 * expansion info can be collapsed.
 */
fun ContentSectionCalreVik.toBuyableSectionUiItem(): BuyableSectionUiItem = BuyableSectionUiItem(
    id = id,
    title = expansionInfo?.showTitle.orEmpty(),
    isExpandable = expansionInfo != null,
    fillsWidth = items.size == 1,
    items = items.map { it.toCalreVikUiItem() },
)

/**
 * An item without a configuration shows no checkbox, stepper or replace button, with its image
 * active; one without quantity info counts its cart quantity in single pieces.
 */
private fun BuyableItem.toCalreVikUiItem(): CalreVikUiItem {
    val quantity = quantityInfo
    val replaceText = configuration?.replaceText?.value
    return CalreVikUiItem(
        id = id,
        action = action,
        image = imageUrl,
        imageBadge = imageBadge?.toBadgeUiItem(),
        cardSize = configuration?.cardSize ?: CardSize.MEDIUM,
        isAvailable = configuration?.isImageActive ?: true,
        isHighlighted = configuration?.isBordersEnable ?: false,
        hasCheckbox = configuration?.isCheckboxEnable ?: false,
        isCheckboxEnabled = configuration?.isCheckmarkActive ?: false,
        hasStepper = quantity != null && configuration?.isQuantityPickerEnabled == true,
        hasReplaceButton = replaceText != null && configuration?.isShowReplace == true,
        replaceButtonText = replaceText.orEmpty(),
        quantityInfo = CalreVikQuantityUiItem(
            current = quantity?.current ?: eCommerceQuantity,
            max = quantity?.max ?: Int.MAX_VALUE,
            packageSize = quantity?.quantifier ?: 1,
            unit = quantity?.quantityUnit?.value.orEmpty(),
            defaultQuantity = quantity?.suggested ?: 1,
        ),
        badges = themedBadges.orEmpty().mapNotNull { it.toBadgeUiItem() },
        title = name.value,
        subtitle = info?.value.orEmpty(),
        formattedPrice = formattedPrice?.value,
        secondaryInfo = formattedBasePrice?.value.orEmpty(),
        note = cartConsolidation?.requiredQuantity,
        itemsPreview = itemsPreview,
        bottomBadge = cartConsolidation?.badge?.toBadgeUiItem(),
        buttons = buttons.orEmpty(),
    )
}

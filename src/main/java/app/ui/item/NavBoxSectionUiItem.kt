package app.ui.item

import app.sections2.NavBoxType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.domain.entities.section.ContentSectionNavBoxBackground
import vallarel.sdk.domain.entities.section.item.NavBoxItem
import vallarel.sdk.domain.entities.section.item.NavBoxExtras
import vallarel.sdk.domain.entities.section.item.PillDrawerItem
import vallarel.sdk.domain.entities.section.item.PillDrawerItemAction

/**
 * A nav box section as drawn by NavBoxSectionHost: an optional title row with leading and trailing
 * icons, a row of nav box cards, the section background, padding and section-level action.
 */
data class NavBoxSectionUiItem(
    val items: List<NavBoxUiItem>,
    val sectionTitle: ProgressiveText? = null,
    val leadingIcon: UrlImage? = null,
    val trailingIcon: ThemedUrlImage? = null,
    val sectionBackground: ContentSectionNavBoxBackground? = null,
    val padding: PaddingConfig? = null,
    val action: Action? = null,
)

/**
 * One nav box card; colours are hex strings already chosen for the current theme.
 */
data class NavBoxUiItem(
    val title: String,
    val titleTextColor: String,
    val backgroundColor: String,
    val imageUrl: String,
    val applyColorFilter: Boolean,
    val action: Action?,
    val campaignTracking: CampaignTracking?,
    val navBoxType: NavBoxType? = null,
    val extras: NavBoxExtras? = null,
)

/**
 * The payload of a nav box click: the tapped card (null for a tap on the section itself) and the
 * action to dispatch.
 */
data class NavBoxWithAction(
    val navBoxUiItem: NavBoxUiItem? = null,
    val action: Action?,
)

/**
 * The pill drawer a nav box opens: its type with the extras' title, items and promo, and the box's
 * action under the extras' call-to-action text; null without a type or extras.
 */
fun NavBoxUiItem.toPillDrawerItem(): PillDrawerItem? {
    val type = navBoxType ?: return null
    val drawer = extras ?: return null
    val cta = drawer.ctaText
    return PillDrawerItem(
        action = if (cta != null && action != null) PillDrawerItemAction(action, cta.value) else null,
        title = drawer.title.value,
        pillType = type,
        items = drawer.items,
        promo = drawer.promo,
    )
}

/**
 * The section as NavBoxSectionHost draws it, with each card's colours and image chosen for the
 * theme; [applyColorFilter] tints the card images with their card colour. Async items give no cards.
 */
fun ContentSectionNavBox.toNavBoxSectionUiItem(isDarkTheme: Boolean, applyColorFilter: Boolean): NavBoxSectionUiItem =
    NavBoxSectionUiItem(
        items = items.items.orEmpty().map { it.toNavBoxUiItem(isDarkTheme, applyColorFilter) },
        sectionTitle = title,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        sectionBackground = background,
        padding = padding,
        action = action,
    )

private fun NavBoxItem.toNavBoxUiItem(isDarkTheme: Boolean, applyColorFilter: Boolean): NavBoxUiItem =
    NavBoxUiItem(
        title = title.plainText,
        titleTextColor = title.color.select(isDarkTheme).value,
        backgroundColor = bgColor.select(isDarkTheme).value,
        imageUrl = imageUrl.getImage(isDarkTheme).url,
        applyColorFilter = applyColorFilter,
        action = action,
        campaignTracking = campaignTracking,
        navBoxType = navBoxType,
        extras = extras,
    )

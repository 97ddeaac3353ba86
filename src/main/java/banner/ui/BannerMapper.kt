/*
 * Converts SDK banner entities into UI items. toBannerUiItem picks the dark or light variant of
 * each themed value from one isDarkTheme flag, parses each hex string with Color.parseColor and
 * wraps it via ColorValues.fromArgb, so SkuBannerItem holds single resolved values.
 * toPromoBannerItem instead copies the themed fields unchanged, leaving the theme choice to later
 * code.
 */
package banner.ui

import android.graphics.Color
import app.graphics.Color2 as ColorValue
import app.graphics.Color2 as ColorValues
import vallarel.sdk.domain.entities.sku.Banner
import vallarel.sdk.domain.entities.sku.SkuBanner

fun Banner.toBannerUiItem( isDarkTheme: Boolean ): SkuBannerItem {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so one
    // malformed color value fails the whole mapping.
    val backgroundColor = if ( isDarkTheme )
        ColorValues.fromArgb(
            Color.parseColor(
                this.backgroundColor.dark.backgroundColor.value
            )
        )
    else
        ColorValues.fromArgb(
            Color.parseColor(
                this.backgroundColor.light.backgroundColor.value
            )
        )
    val titleColor = if ( isDarkTheme )
        ColorValues.fromArgb(
            Color.parseColor(
                this.titleColor.dark.value
            )
        )
    else
        ColorValues.fromArgb(
            Color.parseColor(
                this.titleColor.light.value
            )
        )
    // The subtitle color comes from the background entry's textColor, not from a separate subtitle
    // field.
    val subTitleColor = if ( isDarkTheme )
        ColorValues.fromArgb(
            Color.parseColor(
                this.backgroundColor.dark.textColor.value
            )
        )
    else
        ColorValues.fromArgb(
            Color.parseColor(
                this.backgroundColor.light.textColor.value
            )
        )
    val accentColor = if ( isDarkTheme )
        ColorValues.fromArgb(
            Color.parseColor(
                this.indicator.dark.value
            )
        )
    else
        ColorValues.fromArgb(
            Color.parseColor(
                this.indicator.light.value
            )
        )
    // The icon is a URL string chosen per theme and is not parsed.
    val icon = if ( isDarkTheme )
        this.icon.dark.url
    else
        this.icon.light.url
    // A banner without a button gets ColorValue.Companion.defaultColor(); the two checks split the
    // present-button case by theme.
    val buttonColor = if ( this.button != null && isDarkTheme )
        ColorValues.fromArgb(
            Color.parseColor(
                this.button!!.dark.value
            )
        )
    else if ( this.button != null && isDarkTheme.not() )
        ColorValues.fromArgb(
            Color.parseColor(
                this.button!!.light.value
            )
        )
    else
        ColorValue.Companion.defaultColor()
    val title = this.title
    val subTitle = this.text
    val type = this.type

    return SkuBannerItem(
        backgroundColor = backgroundColor,
        titleColor = titleColor,
        subTitleColor = subTitleColor,
        accentColor = accentColor,
        buttonColor = buttonColor,
        icon = icon,
        title = title,
        subTitle = subTitle,
        type = type,
    )
}

/**
 * Copies fields as they are, and the SKU banner's action becomes routeKey.
 */
fun SkuBanner.toPromoBannerItem(): PromoBannerItem = PromoBannerItem(
    title = this.title,
    subTitle = this.subTitle,
    backgroundColor = this.backgroundColor,
    image = this.image,
    icon = this.icon,
    routeKey = this.action,
)

/*
 * Renders a tappable banner row and picks one of two layouts from the runtime type of the banner
 * passed to SkuBannerSection. PromoBanner draws a bordered, rounded card with a coloured icon
 * strip, title, subtitle and a trailing arrow, and its sizes switch on whether the banner type is
 * the deals type. SkuBanner draws a flat full-width row with a theme-aware background, a leading
 * image, weighted text and an optional trailing icon. Both attach the caller's onActionClicked to
 * the whole row, so a tap anywhere in the banner fires it. PromoBanner reads its colours from
 * numeric fields, while SkuBanner resolves colours and image URLs against the system dark-theme
 * setting.
 */
package app.ui.topspecs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.graphics.Color
import animation2.toComposeColor
import banner.ui.BackPressedAction as BannerData
import banner.ui.SkuBannerItem as PromoBannerData
import banner.ui.PromoBannerItem as SkuBannerData
import coreui.tools.debugPlaceholder as previewPainterResource
import garnebex.UiGarneBex
import app.bundle.BannerType
import icons.ArrowIcon
import shapes.leadingShape
import theme.VallarelThemeTokens

@Composable
private fun PromoBanner(
    banner: PromoBannerData,
    modifier: Modifier = Modifier,
    onActionClicked: () -> Unit = {},
){
    // One flag drives every layout difference between deals and other promos: the minimum height,
    // the icon box size, the extra semicircle image and the text start padding.
    val isDeals = banner.type == BannerType.RELEVANT_DEALS_BANNER

    // Padding comes first, so it acts as an outer margin outside the border and background.
    // IntrinsicSize.Min sizes the row to its tallest child, which lets the fillMaxHeight children
    // below stretch to that height instead of to the parent. Clip is placed before clickable so
    // the press ripple stays inside the rounded shape.
    Row(
        modifier = modifier
            .padding(
                horizontal = VallarelThemeTokens.spacing.regular,
                vertical = VallarelThemeTokens.spacing.regular,
            )
            .border(
                width = VallarelThemeTokens.shapes.border.thin,
                color = Color(banner.buttonColor.toULong()),
                shape = VallarelThemeTokens.shapes.medium,
            )
            .defaultMinSize(
                minHeight =
                    if (isDeals) {
                        dimensionResource(R.dimen.deals_banner_height)
                    } else {
                        dimensionResource(R.dimen.add_to_cart_promo_height)
                    },
            )
            .height(IntrinsicSize.Min)
            .background(
                color = Color(banner.backgroundColor.toULong()),
                shape = VallarelThemeTokens.shapes.medium,
            )
            .fillMaxWidth()
            .clip(VallarelThemeTokens.shapes.medium)
            .clickable { onActionClicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon container, rounded only on its leading edge
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = Color(banner.accentColor.toULong()),
                    shape = leadingShape(VallarelThemeTokens.shapes.medium),
                ),
        ) {
            // The deals layout uses one square dimension for width and height, while other promos
            // use separate width and height resources. Padding is applied after the size, so it
            // eats into that box and shrinks the drawn icon rather than adding space.
            AsyncImage(
                model = banner.icon,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(
                        if (isDeals) {
                            dimensionResource(R.dimen.deals_banner_size_image_container)
                        } else {
                            dimensionResource(R.dimen.add_to_cart_container_icon_promo_width)
                        },
                    )
                    .height(
                        if (isDeals) {
                            dimensionResource(R.dimen.deals_banner_size_image_container)
                        } else {
                            dimensionResource(R.dimen.add_to_cart_container_icon_promo_height)
                        },
                    )
                    .padding(start = VallarelThemeTokens.spacing.small),
                // The placeholder is only shown in previews
                placeholder =
                    if (LocalInspectionMode.current) {
                        painterResource(id = R.drawable.ic_vallarel_plus)
                    } else {
                        null
                    },
                contentScale = ContentScale.Fit,
            )
        }

        // This is drawn only for deals banners. It is tinted with the same accent colour as the
        // icon box and stretched with FillBounds to the full row height, so it reads as part of
        // that strip.
        if (isDeals) {
            Image(
                painter = painterResource(id = R.drawable.semi_circle_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color(banner.accentColor.toULong())),
            )
        }

        // The text column has a fixed width from a dimension resource, so long titles wrap rather
        // than pushing the arrow out. Its start padding is small for deals banners and medium
        // otherwise.
        Column(
            modifier =  Modifier
                .padding(
                    start =
                        if (isDeals) {
                            VallarelThemeTokens.spacing.small
                        } else {
                            VallarelThemeTokens.spacing.medium
                        },
                )
                .width(dimensionResource(R.dimen.banner_text_width)),
        ) {
            Text(
                text = banner.title,
                modifier = Modifier.padding(top = VallarelThemeTokens.spacing.small),
                color = Color(banner.titleColor.toULong()),
                textAlign = TextAlign.Start,
                style = VallarelThemeTokens.typography.title.medium.bold,
            )
            Text(
                text = banner.subTitle,
                modifier = Modifier.padding(bottom = VallarelThemeTokens.spacing.small),
                color = Color(banner.subTitleColor.toULong()),
                textAlign = TextAlign.Start,
                style = VallarelThemeTokens.typography.body.medium.regular,
            )
        }
        // fillMaxSize takes whatever width is left after the fixed-width text column, and
        // CenterEnd pins the arrow to the right edge of that space. The arrow is rotated by 270
        // degrees.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = VallarelThemeTokens.spacing.medium),
        ) {
            ArrowIcon(
                false,
                Modifier
                    .align(Alignment.CenterEnd)
                    .rotate(270f),
            )
        }

    }


}

/**
 * Unlike PromoBanner, this layout takes its background colour and both image URLs through
 * isSystemInDarkTheme, so a theme change picks a different colour and image.
 */
@Composable
fun SkuBanner(
    banner: SkuBannerData,
    onActionClicked: () -> Unit,
    modifier: Modifier = Modifier,
){
    // Clickable sits before padding, so the touch target includes the padded area. The background
    // has no shape, so the row is a plain rectangle.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(
                color = toComposeColor(banner.backgroundColor, isSystemInDarkTheme()),
            )
            .clickable { onActionClicked() }
            .padding(
                horizontal = VallarelThemeTokens.spacing.medium,
                vertical = VallarelThemeTokens.spacing.small,
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The URL comes from the variant matching the current theme, and the image is drawn at a
        // fixed size from SkuBannerDimensions.
        AsyncImage(
            model = banner.image.getImage(isSystemInDarkTheme()).url,
            contentDescription = "",
            modifier = Modifier.size(SkuBannerDimensions.imageSize),
            placeholder = previewPainterResource(R.drawable.ic_vallarel_plus),
        )
        // weight(1f) gives the text all the width the image and trailing icon leave over, which
        // pushes the icon to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = VallarelThemeTokens.spacing.large)
                .weight(1f)
            ) {
            UiGarneBex(
                banner.title,
                VallarelThemeTokens.typography.title.medium.bold,
                Modifier.padding(top = VallarelThemeTokens.spacing.small),
                textAlign = TextAlign.Start,
            )
            UiGarneBex(
                banner.subTitle,
                VallarelThemeTokens.typography.body.medium.regular,
                Modifier.padding(bottom = VallarelThemeTokens.spacing.small),
                textAlign = TextAlign.Start,
            )
         }

        // When icon is null, no trailing box is added and the text column extends to the row's end
        // padding.
        if(banner.icon != null){
        Box(
            modifier = Modifier
                .padding(
                    end = VallarelThemeTokens.spacing.medium
                ),
        ) {
            // As with the promo icon, padding after size shrinks the drawn icon inside the
            // ctaIconSize box. The chevron placeholder is passed through previewPainterResource.
            AsyncImage(
                model = banner.icon.getImage(isSystemInDarkTheme()).url,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(SkuBannerDimensions.ctaIconSize)
                    .padding(start = VallarelThemeTokens.spacing.small),
                placeholder = previewPainterResource(R.drawable.ic_chevron_right),
            )

        }}

    }
}
/**
 * Chooses the layout with a type check and forwards the same callback and modifier to either one.
 * A banner matching neither PromoBannerData nor SkuBannerData draws nothing.
 */
@Composable
fun SkuBannerSection(
    banner: BannerData,
    onActionClicked: () -> Unit,
    modifier: Modifier = Modifier,
){
    when (banner) {
        is PromoBannerData -> PromoBanner(
            banner = banner,
            onActionClicked = onActionClicked,
            modifier = modifier,
        )
        is SkuBannerData -> SkuBanner(
            banner = banner,
            onActionClicked = onActionClicked,
            modifier = modifier,
        )
    }
}

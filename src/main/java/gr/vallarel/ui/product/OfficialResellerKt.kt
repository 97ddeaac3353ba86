/*
 * Renders the reseller sheet for an OfficialResellerScreenState and sends user taps back through
 * onAction. OfficialReseller caps a centered Column by window height, puts a close button that
 * emits OfficialResellerAction.Close at the top, then branches on the state type: the loading
 * state shows a fixed-height box with ActionsHandlerIcon, and the loaded state passes the reseller
 * to DisplayOfficialReseller. DisplayOfficialReseller has no container of its own, so its logo,
 * title, divider, description and bullet points become direct children of that Column and share
 * its horizontal centering.
 */
package gr.vallarel.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import vallarel.sdk.domain.entities.shop.OfficialReseller
import ui.BulletPoints
import app.product.reseller.OfficialResellerLoaded as LoadedState
import app.product.reseller.LoadingOfficialReseller
import app.product.reseller.OfficialResellerAction
import app.product.reseller.OfficialResellerScreenState
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder as DebugPlaceholder
import composables.CenteredProgressIndicator as ActionsHandlerIcon

/**
 * UI for the platform's Official Reseller widget: a close button followed by
 * either a loading indicator or the reseller's details.
 */
@Composable
fun OfficialReseller(
    uiItem: OfficialResellerScreenState,
    onAction: (OfficialResellerAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Limited to 85% of the window's height.
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    // containerSize is in pixels and toDp divides by density; for example a 2000 px tall window at
    // density 2.5 gives 800dp, so this column is never taller than 680dp.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.heightIn(max = screenHeight * 0.85f),
    ) {
        // Alignment.End overrides the Column's centering for this button only; a tap changes
        // nothing here and only emits Close, so dismissing is left to whoever handles onAction.
        IconButton(
            onClick = { onAction(OfficialResellerAction.Close) },
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = VallarelThemeTokens.spacing.small),
            content = OfficialResellerSingletons.closeIconLambda,
        )
        Spacer(modifier = Modifier.height(height = VallarelThemeTokens.spacing.large))
        when (uiItem) {
            is LoadingOfficialReseller -> Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(ProductDimens.size100)
                    .padding(bottom = VallarelThemeTokens.spacing.xLarge),
            ) {
                // Because fillMaxWidth comes first, the later size modifier can only fix the
                // height at 100dp and the box stays full width; the bottom xLarge padding sits
                // inside that height, so the 40dp indicator centers in the space above it.
                ActionsHandlerIcon(
                    modifier = Modifier
                        .size(ProductDimens.size40)
                        .align(Alignment.Center),
                )
            }
            is LoadedState -> DisplayOfficialReseller(officialReseller = uiItem.reseller)
        }
    }
}

/**
 * Layout that displays reseller's data: logo, title, description and bullet points.
 */
@Composable
private fun DisplayOfficialReseller(officialReseller: OfficialReseller) {
    // The logo sits in a fixed 160 by 80 dp box that is filled with the raised surface color and
    // rounded corners in dark theme, and left transparent in light theme so only the image shows.
    Box(
        modifier = Modifier
            .size(width = ProductDimens.size160, height = ProductDimens.size80)
            .background(
                color = if (isSystemInDarkTheme()) VallarelThemeTokens.backgroundColors.surface.raised else Color.Transparent,
                shape = RoundedCornerShape(VallarelThemeTokens.spacing.small),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // getImage gets the same dark-theme flag as the box behind it, so the image variant
        // matches that background; the 64dp height and 120dp width caps keep it inside the 160 by
        // 80 box, and a null content description marks it as decorative for accessibility.
        AsyncImage(
            contentDescription = null,
            model = officialReseller.image
                .getImage(isDarkMode = isSystemInDarkTheme())
                .url,
            placeholder = DebugPlaceholder(),
            modifier = Modifier
                .heightIn(max = ProductDimens.size64)
                .widthIn(max = ProductDimens.size120),
        )
    }
    Spacer(modifier = Modifier.height(height = VallarelThemeTokens.spacing.medium))
    UiGarneBex(
        text = officialReseller.title,
        color = VallarelThemeTokens.colors.content.text.emphasis,
        style = VallarelThemeTokens.typography.title.medium.bold,
    )
    Spacer(modifier = Modifier.height(height = VallarelThemeTokens.spacing.xSmall))
    // fillMaxWidth is applied before the padding, so the line spans the Column width minus a
    // medium inset on each side.
    HorizontalDivider(
        thickness = VallarelThemeTokens.borders.divider.thickness,
        color = VallarelThemeTokens.colors.border.neutral.subtle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = VallarelThemeTokens.spacing.medium),
    )
    Spacer(modifier = Modifier.height(height = VallarelThemeTokens.spacing.small))
    UiGarneBex(
        text = officialReseller.description,
        color = VallarelThemeTokens.colors.content.text.secondary,
        style = VallarelThemeTokens.typography.body.medium.regular,
        modifier = Modifier.padding(
            vertical = VallarelThemeTokens.spacing.standard,
        ),
    )
    // The two padding calls add up: standard on the left and right, plus xSmall below the last
    // bullet.
    BulletPoints(
        bulletTexts = officialReseller.bulletPoints,
        modifier = Modifier
            .padding(horizontal = VallarelThemeTokens.spacing.standard)
            .padding(bottom = VallarelThemeTokens.spacing.xSmall),
    )
}

/*
 * Renders a themed promotional banner: a list of HTML text items, each with an optional icon,
 * caption and arrow button, plus an optional close button. PromoBanner picks colors for light or
 * dark mode and lays the items out in a column. It passes one navigation callback down to each
 * PromoBannerItem. Inline links become GoToUrl actions, while button taps and banner taps forward
 * their own Action. defaultPromoBanner is a fixed two-item sample that uses the same data types.
 */
package promobanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.niobiumlabs.android.apps.vallarel.R
import coil3.compose.AsyncImage
import composables.HtmlText
import composables.TextWithIcon
import coreui.tools.debugPlaceholder as DebugPlaceholder
import promobanner2.PromoBannerItemUiData
import promobanner2.PromoBannerUiData
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PromoBannerButton
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToUrl
import text.getPrimaryBlockColor as primaryBlockColor
import text.getSecondaryBlockColor as secondaryBlockColor
import theme.VallarelThemeTokens
import uimode.isNightMode

/**
 * Both items use the same image for light and dark, and only the second has a caption and a
 * button. The `!!` calls throw when the file loads if any create call returns null. The banner is
 * not dismissible and its action is null, so it renders without the close button and does not
 * respond to taps.
 */
val defaultPromoBanner = PromoBannerUiData(
    items = listOf(
        PromoBannerItemUiData(
            text = "<strong>ΔΩΡΟ 10€</strong> στα πρώτα σου ψώνια αξίας 60€ και άνω!",
            subText = null,
            icon = ThemedUrlImage(
                light = UrlImage.create("https://cdn.example/assets/plus/plus-badge.svg")!!,
                dark = UrlImage.create("https://cdn.example/assets/plus/plus-badge.svg")!!,
            ),
            button = null,
        ),
        PromoBannerItemUiData(
            text = "<strong>Δωρεάν αποστολή</strong> από 60,00€",
            subText = "*Όροι συμμετοχής <a href=\"https://www.shop.example/plus/coins\" target=\"_blank\">εδώ</a>",
            icon = ThemedUrlImage(
                light = UrlImage.create("https://cdn.example/assets/plus/plus-badge.svg")!!,
                dark = UrlImage.create("https://cdn.example/assets/plus/plus-badge.svg")!!,
            ),
            button = PromoBannerButton.create(
                action = GoToUrl(url = "url"),
                text = "Δες περισσότερα"
            ),
        ),
    ),
    colors = ThemedBlockColors(
        light = BlockColors.create(
            textColor = "#541DC9",
            backgroundColor = "#EFE9FC"
        )!!,
        dark = BlockColors.create(
            textColor = "#7E4EE4",
            backgroundColor = "#DED3F8"
        )!!,
    ),
    dismissible = false,
    action = null,
)

@Composable
fun PromoBanner(
    data: PromoBannerUiData,
    navigateToRoute: (Action) -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {
    // Links tapped inside the title or caption HTML arrive as raw strings and are wrapped in
    // GoToUrl, so every link goes through the same navigateToRoute as the Action clicks.
    val onLinkClick: (String) -> Unit = { url -> navigateToRoute(GoToUrl(url)) }
    val inDarkTheme = LocalContext.current.isNightMode()
    // The content color stays an Int and each item wraps it in Color. The background is wrapped
    // here once.
    val contentColor = data.colors.primaryBlockColor(inDarkTheme)
    val backgroundColor = Color(data.colors.secondaryBlockColor(inDarkTheme))
    val shape = VallarelThemeTokens.shapes.container
    val isClickable = data.action != null

    // With no action, enabled is false and the surface ignores taps. The null-safe let in onClick
    // is a second guard.
    Surface(
        onClick = { data.action?.let { navigateToRoute(it) } },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = isClickable,
        shape = shape,
        color = backgroundColor,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = VallarelThemeTokens.spacing.large,
                vertical = VallarelThemeTokens.spacing.small,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the close button does not take, which
            // keeps the button at the far edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
            ) {
                // Items stack with medium spacing in list order, and an empty list leaves the
                // column empty. The icon variant is chosen with isSystemInDarkTheme, which is a
                // separate check from the context night-mode check used for the colors.
                for (item in data.items) {
                    PromoBannerItem(
                        title = item.text,
                        description = item.subText,
                        icon = item.icon?.getImage(isSystemInDarkTheme())?.url,
                        button = item.button,
                        contentColor = contentColor,
                        onTitleClick = onLinkClick,
                        navigateToRoute = { routeKey -> navigateToRoute(routeKey) }
                    )
                }

            }

            // The banner holds no dismissed state. onDismiss defaults to a no-op, so the caller
            // must stop showing the banner itself.
            if (data.dismissible) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .padding(horizontal = VallarelThemeTokens.spacing.medium)
                        .size(dimensionResource(R.dimen.promo_banner_dismiss_button_size))
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}

/**
 * Draws one banner row: an optional icon, then a column with the title, an optional caption and an
 * optional action button, all tinted with the banner's content color.
 */
@Composable
private fun PromoBannerItem(
    title: String,
    description: String?,
    icon: String?,
    button: PromoBannerButton?,
    contentColor: Int,
    onTitleClick: (url: String) -> Unit,
    navigateToRoute: (Action) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon URL, no image is added and the text column starts at the row's edge.
        icon?.let {
            val placeholder = DebugPlaceholder()
            // The image and the text column both use alignByBaseline, so their vertical placement
            // comes from baseline alignment, not from the row's CenterVertically.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(end = VallarelThemeTokens.spacing.xSmall)
                    .size(dimensionResource(R.dimen.promo_banner_icon_size)),
                placeholder = placeholder,
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .alignByBaseline()
        ) {
            // The title is parsed as HTML, so markup such as strong and anchor tags is rendered,
            // and anchor taps go to onTitleClick.
            HtmlText(
                html = title,
                style = VallarelThemeTokens.typography.body.medium.regular,
                color = Color(contentColor),
                onUrlClick = { url ->
                    onTitleClick(url)
                }
            )

            // The caption uses the same link handler as the title, so its links also become
            // GoToUrl navigations.
            if (description != null) {
                HtmlText(
                    html = description,
                    style = VallarelThemeTokens.typography.caption.small.regular,
                    color = Color(contentColor),
                    modifier = Modifier.padding(top = VallarelThemeTokens.spacing.xSmall),
                    onUrlClick = { url ->
                        onTitleClick(url)
                    }
                )
            }

            if (button != null) {
                // clickable comes before padding, so the top padding area also responds to taps.
                // The arrow tint comes from the theme's brand color, not from the banner's content
                // color.
                TextWithIcon(
                    modifier = Modifier
                        .clickable {
                            // The button's own Action is forwarded unchanged and is not wrapped in
                            // GoToUrl the way text links are.
                            navigateToRoute(button.action)
                        }
                        .padding(top = VallarelThemeTokens.spacing.xSmall),
                    text = button.text,
                    style = VallarelThemeTokens.typography.label.medium.bold,
                    textColor = Color(contentColor),
                    iconRes = R.drawable.ic_arrow_right,
                    iconTint = VallarelThemeTokens.colors.icon.brand.primary,
                )
            }
        }
    }
}

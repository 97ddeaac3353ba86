/*
 * Renders a collapsible seller box in Compose: a clickable header with the seller title and a
 * chevron, and below it a section that appears only while expanded. The component does not store
 * whether it is open. The caller passes `expanded` and must flip it inside `onToggle`. The
 * expanded section shows a dashed divider, one row per seller detail and an optional footer text.
 * Every piece of text goes through `UiProgressiveText` with the same `onAction`, so formatted
 * links inside titles, details and footer all report to the caller. `previewItem` is sample
 * content built with the same types.
 */
package lorlevik

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Bold
import vallarel.sdk.domain.entities.common.ForegroundColor
import vallarel.sdk.domain.entities.common.Icon as SdkIcon
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.Link
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToSettings
import app.domain.util.rangeOf
import designsystem.debug.debugIcon
import coreui.tools.debugPlaceholder
import palette.StaticColors
import theme.AppTheme
import text.UiProgressiveText

// Sample seller box content.
private val previewItem = LorleVikUiItem(
    title = LorleVikTitle.JustTitle(
        GarneBex(
            NonBlankString("Από sampleseller  4.2 (18)"),
            ThemedHexColor.fromHexStrings("#101010", "#FFFFFF")!!,
        ).apply {
            // The formatting offsets index into the title string above: bold over `rangeOf(4,
            // 16)`, an inline icon at index 17 and a grey colour over `rangeOf(22, 26)`. If the
            // text changes, these numbers must be moved to match it.
            addFormattings(
                Bold(rangeOf(4, 16)),
                SdkIcon(
                    17,
                    ThemedUrlImage(
                        UrlImage("https://example.com/light.png"),
                        UrlImage("https://example.com/dark.png")
                    ),
                    null
                ),
                ForegroundColor(rangeOf(22, 26), ThemedHexColor.fromHexStrings("#707070", "#bdbdbd")!!),
            )
        }
    ),
    details = listOf(
        SellerDetailUiItem(
            icon = ThemedUrlImage(
                UrlImage("https://example.com/light.png"),
                UrlImage("https://example.com/dark.png")
            ),
            text = JustText(NonBlankString("Ηράκλειο, Κρήτη")),
            subText = null
        ),
        SellerDetailUiItem(
            icon = ThemedUrlImage(
                UrlImage("https://example.com/light.png"),
                UrlImage("https://example.com/dark.png")
            ),
            text = JustText(NonBlankString("Δυνατότητα παραλαβής από το κατάστημα")),
            subText = null
        )
    ),
    subText = GarneBex(
        NonBlankString("Δες όλα τα προϊόντα του καταστήματος "),
        ThemedHexColor.fromHexStrings("#707070", "#bdbdbd")!!,
    ).apply {
        // The link covers `rangeOf(0, 36)` and sends `GoToSettings` through `onAction` when
        // tapped. The icon is placed at index 37, just past the linked range. Both offsets depend
        // on the exact length of the footer string.
        addFormattings(
            Link(rangeOf(0, 36), GoToSettings),
            SdkIcon(
                37,
                ThemedUrlImage(
                    UrlImage.factory.create("https://www.marketplace.example")!!,
                    UrlImage.factory.create("https://www.marketplace.example")!!
                ),
                null
            )
        )
    }
)

/**
 * Draws one horizontal line along the top edge (y = 0) of a canvas that is as tall as `thickness`
 * and as wide as the modifier allows.
 */
@Composable
private fun DashedLine(color: Color, thickness: Dp, modifier: Modifier = Modifier) {
    // `PathEffect` intervals are in pixels, so the dp dimension is converted with the current
    // screen density.
    val dashLength = with(LocalDensity.current) { LorleVikDimens.dashLength.toPx() }
    // The interval array is [dash on, gap off] with equal lengths. Phase 0 makes the pattern start
    // with a full dash at the left edge.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
    Canvas(modifier.height(thickness)) {
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = pathEffect
        )
    }
}

@Composable
private fun SellerLogo(image: ThemedUrlImage, modifier: Modifier = Modifier) {
    // Chooses the light or dark image from the system dark-mode setting, not from any app-level
    // theme switch.
    val urlImage = image.forTheme(isSystemInDarkTheme())
    // With no known ratio the logo is treated as square (1f).
    val aspectRatio = urlImage.ratio?.value?.toFloat() ?: 1f
    Surface(
        modifier = modifier,
        color = StaticColors.background,
        shape = AppTheme.shapes.small,
    ) {
        // `ContentScale.Fit` keeps the whole logo visible inside the computed box. The `padding`
        // is applied after `size`, so it shrinks the drawn area inside that box. The box itself
        // stays the same size.
        AsyncImage(
            model = urlImage.url,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            placeholder = debugPlaceholder(),
            // Fixed height; the width follows the image's aspect ratio.
            modifier = Modifier
                .size(width = LorleVikDimens.logoHeight * (1 / aspectRatio), height = LorleVikDimens.logoHeight)
                .padding(AppTheme.spacing.xxSmall),
        )
    }
}

/**
 * Lays out one of three title forms: text only, logo only, or logo followed by a large gap and
 * then text. Only the text forms pass `onAction` on.
 */
@Composable
private fun TitleRow(header: LorleVikTitle, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        when (header) {
            is LorleVikTitle.JustTitle -> UiProgressiveText(
                text = header.title,
                style = AppTheme.typography.body.regular.large,
                color = AppTheme.colors.text.neutral.primary,
                onAction = onAction,
            )

            is LorleVikTitle.JustLogo -> SellerLogo(header.logo)

            is LorleVikTitle.TitleWithLogo -> {
                SellerLogo(header.logo)
                Spacer(Modifier.width(AppTheme.spacing.large))
                UiProgressiveText(
                    text = header.title,
                    style = AppTheme.typography.body.regular.large,
                    color = AppTheme.colors.text.neutral.primary,
                    onAction = onAction,
                )
            }
        }
    }
}

/**
 * Stateless: a header click only calls `onToggle`. If the caller does not update `expanded` in
 * response, nothing visibly changes.
 */
@Composable
fun UiLorleVik(
    uiItem: LorleVikUiItem,
    expanded: Boolean,
    onToggle: () -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // `clickable` comes before `padding`, so the padded area is part of the click target as
        // well.
        Row(
            modifier = Modifier
                .clickable(onClick = onToggle)
                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TitleRow(uiItem.title, onAction)
            // The weighted spacer takes all remaining width, which pushes the chevron to the far
            // right of the header.
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.icn_chevron_down),
                contentDescription = null,
                tint = AppTheme.colors.icon.muted().primary,
                modifier = Modifier
                    .size(LorleVikDimens.chevronSize)
                    .rotate(if (expanded) 180f else 0f),
            )
        }
        // Inside a `Column`, `AnimatedVisibility` expands and fades the content in by default. The
        // content leaves composition once the exit animation ends.
        AnimatedVisibility(visible = expanded) {
            Column {
                DashedLine(
                    color = AppTheme.colors.border.neutral.tertiary,
                    thickness = AppTheme.shapes.strokes().thin,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.medium),
                )
                // Each detail row adds its own small top padding below this spacer. So the first
                // row sits a large plus a small spacing under the divider. With an empty `details`
                // list, only the divider and this spacer are shown.
                Spacer(Modifier.height(AppTheme.spacing.large))
                for (detail in uiItem.details) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.medium)
                            .padding(top = AppTheme.spacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Without an icon, both the image and its trailing gap are skipped. The
                        // text then starts right at the row's horizontal padding.
                        if (detail.icon != null) {
                            AsyncImage(
                                model = detail.icon.forTheme(isSystemInDarkTheme()).url,
                                contentDescription = null,
                                placeholder = debugIcon(),
                                modifier = Modifier.size(LorleVikDimens.detailIconSize),
                            )
                            Spacer(Modifier.width(AppTheme.spacing.xSmall))
                        }
                        UiProgressiveText(
                            text = detail.text,
                            style = AppTheme.typography.body.regular.small,
                            color = AppTheme.colors.text.neutral.secondary,
                            onAction = onAction,
                        )
                    }
                }
                // Copying the value into a local lets the null check below smart-cast it to
                // non-null.
                val subText = uiItem.subText
                if (subText != null) {
                    // Together with the text's own top padding, the footer sits a small plus an
                    // extra-small spacing below the last detail row.
                    Spacer(Modifier.height(AppTheme.spacing.small))
                    UiProgressiveText(
                        text = subText,
                        color = AppTheme.colors.text.neutral.secondary,
                        style = AppTheme.typography.caption.bold.large,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.medium)
                            .padding(top = AppTheme.spacing.xSmall),
                        onAction = onAction,
                    )
                }
            }
        }
    }
}

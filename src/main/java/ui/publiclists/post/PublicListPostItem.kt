/*
 * Draws one public-list post card in Compose from a ready-made PublicListPostUiItem. The card has
 * a header with the author avatar and an optional follow button, then title and description text,
 * then a horizontal row with an optional cover image followed by SKU cards, then a social actions
 * bar. The composable keeps no state of its own and forwards every tap to a lambda from the
 * caller. Tapping the card background and tapping the cover image both fire
 * onPublicListClickListener.
 */
package ui.publiclists.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import composables.Avatar
import composables.FollowButton
import composables.SocialActionsBar
import models.PublicListPostUiItem
import ui.sku.MediumSkuLayout as SkuListItem
import garnebex.UiGarneBex as ThemedProgressiveText
import theme.VallarelThemeTokens
import utils.isDarkTheme

/**
 * Each callback is called straight from a click handler; the caller owns any state change and
 * recomposes with a new uiItem.
 */
@Composable
fun PublicListPostItem(
    uiItem: PublicListPostUiItem,
    onSkuItemClickListener: (skuPosition: Int) -> Unit,
    onFollowButtonClickListener: () -> Unit,
    onPublicListClickListener: () -> Unit,
    onTorraNoToggle: (skuPosition: Int) -> Unit,
    onFavoritePostButtonClickListener: () -> Unit,
    onShareButtonClickListener: () -> Unit,
    onAvatarClickListener: () -> Unit,
    onCommentsClickListener: () -> Unit,
) {
    // The column pads only start, top and bottom; the header row and the social bar add their own
    // end padding, while the LazyRow gets none and so runs to the right edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(VallarelThemeTokens.colors.background.surface.primary)
            .clickable(onClick = onPublicListClickListener)
            .padding(
                start = VallarelThemeTokens.spacing.lg,
                top = VallarelThemeTokens.spacing.md,
                bottom = VallarelThemeTokens.spacing.md,
            ),
    ) {
        // SpaceBetween pushes the follow button to the far end, opposite the avatar.
        Row(
            modifier = Modifier
                .padding(end = VallarelThemeTokens.spacing.lg)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(
                uiItem.authorAvatarUrl,
                uiItem.authorAvatarMediaId,
                onAvatarClickListener,
            )

            // The mapper sets isFollowable to false when the creator has no follow action, and
            // then the header shows only the avatar.
            if (uiItem.isFollowable) {
                // The IDE preview always shows the default follow icon
                val followIcon =
                    if (LocalInspectionMode.current) {
                        painterResource(R.drawable.icn_follow_post)
                    } else {
                        // followButtonIcon is a drawable res id chosen by the mapper, and
                        // painterResource resolves it during composition.
                        painterResource(uiItem.followButtonIcon)
                    }
                FollowButton(
                    followIcon,
                    uiItem.followButtonText,
                    onFollowButtonClickListener,
                    Modifier,
                )
            }
        }

        Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.md))

        // The title is cut to two lines with an ellipsis; the description below has no line limit.
        ThemedProgressiveText(
            uiItem.title,
            VallarelThemeTokens.colors.text.neutral.primary,
            VallarelThemeTokens.typography.body.large.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        ThemedProgressiveText(
            uiItem.text,
            VallarelThemeTokens.colors.text.neutral.secondary,
            VallarelThemeTokens.typography.body.small.regular,
        )

        Spacer(modifier = Modifier.height(VallarelThemeTokens.spacing.md))

        // When the cover image is present it is the first item, and the SKU cards follow it,
        // spaced by the small spacing token.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.sm)) {
            if (uiItem.showCoverImage) {
                item {
                    // Width comes from the cover dimension and height from the SKU-height
                    // dimension; the image is cropped to fill that box and clipped to the medium
                    // shape.
                    AsyncImage(
                        model = uiItem.coverImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.public_post_item_cover_image_width))
                            .height(dimensionResource(R.dimen.public_post_item_sku_height))
                            .clickable(onClick = onPublicListClickListener)
                            .clip(VallarelThemeTokens.shapes.medium),
                        // Solid placeholder while rendering in the IDE preview
                        placeholder = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null,
                        contentScale = ContentScale.Crop,
                        // The cover is tinted only in the light theme
                        colorFilter =
                            if (LocalContext.current.isDarkTheme()) {
                                null
                            } else {
                                ColorFilter.tint(colorResource(R.color.black_08), BlendMode.Multiply)
                            },
                    )
                }
            }

            // skuPosition is the index into uiItem.skuUiItems and does not count the cover item.
            // For example, with a cover shown, the first SKU card is the row's second item but
            // still reports position 0.
            items(uiItem.skuUiItems.size) { skuPosition ->
                SkuListItem(
                    uiItem.skuUiItems[skuPosition],
                    { onSkuItemClickListener(skuPosition) },
                    { onTorraNoToggle(skuPosition) },
                )
            }
        }

        // isLiked and isFavorite reach this bar as separate flags, but the mapper derives both
        // from the same favorite value.
        SocialActionsBar(
            Modifier.padding(top = VallarelThemeTokens.spacing.md, end = VallarelThemeTokens.spacing.lg),
            uiItem.isLiked,
            uiItem.isFavorite,
            uiItem.isShared,
            uiItem.hasComments,
            uiItem.favoriteLabel,
            uiItem.commentsCount,
            onFavoritePostButtonClickListener,
            onCommentsClickListener,
            onShareButtonClickListener,
        )
    }
}

/*
 * Renders brand discovery ads on the home screen. A single ad becomes one card whose layout
 * depends on screen width; any other count becomes a horizontally scrolling row of vertical cards.
 * BrandDiscoveryAds and AdaptiveBrandDiscoveryAd pick the layout. The horizontal and vertical
 * variants arrange the lifestyle image and LogoAndTitleColumn, and both wrap them in
 * BrandDiscoveryAdScaffold. The scaffold supplies the card surface, the click target, the ad badge
 * overlay and viewport visibility reporting, so each card reports clicks and visibility with its
 * own BrandDiscoveryAd attached.
 */
package ui.home.composables

import ui.advertisements.AdBadge
import ui.advertisements.adBadgeAttributes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import badges.toBadgeUiItem as toBadgeUiModel
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.section.item.BrandDiscoveryAd
import garnebex.UiGarneBex as AppText
import theme.AppTheme
import app.visibility.onViewportVisibilityChanged

@Composable
fun BrandDiscoveryAds(
    brandDiscoveryAdItems: List<BrandDiscoveryAd>,
    onItemClick: (BrandDiscoveryAd) -> Unit,
    onAdBadgeClick: (Action) -> Unit,
    onVisibilityChange: (Boolean, BrandDiscoveryAd) -> Unit,
    modifier: Modifier = Modifier
) {
    // Exactly one item goes to the adaptive single card. Every other count, including zero, takes
    // the row branch, so an empty list yields an empty scrolling row.
    if (brandDiscoveryAdItems.size == 1) {
        AdaptiveBrandDiscoveryAd(
            brandDiscoveryAdItem = brandDiscoveryAdItems.single(),
            onClick = onItemClick,
            onAdBadgeClick = onAdBadgeClick,
            onVisibilityChange = onVisibilityChange,
            modifier = modifier
        )
    } else {
        // Height IntrinsicSize.Max sizes the row to its tallest card. Each card's fillMaxHeight
        // then stretches it to that height, so cards with shorter titles line up with the rest.
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentPadding)
        ) {
            for (item in brandDiscoveryAdItems) {
                // Cards in the row are always vertical, whatever the screen width. The caller's
                // modifier goes to the row, and each card gets only fillMaxHeight.
                VerticalBrandDiscoveryAd(
                    item = item,
                    onAdBadgeClick = onAdBadgeClick,
                    onItemClick = onItemClick,
                    onVisibilityChange = onVisibilityChange,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }
}

/**
 * Places the image on the left and the logo and title on the right, with the card capped at
 * horizontalMaxWidth. Only AdaptiveBrandDiscoveryAd calls this, and only on screens wider than
 * that cap.
 */
@Composable
private fun HorizontalBrandDiscoveryAd(
    item: BrandDiscoveryAd,
    onAdBadgeClick: (Action) -> Unit,
    onItemClick: (BrandDiscoveryAd) -> Unit,
    onVisibilityChange: (visible: Boolean, BrandDiscoveryAd) -> Unit,
    modifier: Modifier = Modifier
) {
    // The onClick and onVisibilityChange lambdas capture item, so the scaffold, which never sees
    // the ad, still reports which ad was clicked or shown.
    BrandDiscoveryAdScaffold(
        onClick = { onItemClick(item) },
        onAdBadgeClick = onAdBadgeClick,
        themedBadge = item.advertisingBadge,
        modifier = modifier
            .widthIn(max = BrandDiscoveryAdDefaults.horizontalMaxWidth)
            .height(IntrinsicSize.Max),
        onVisibilityChange = { visible ->
            onVisibilityChange(visible, item)
        }
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LifestyleImage(
                imageUrl = item.image.url,
                modifier = Modifier.aspectRatio(1.8333334f)
            )

            // Row measures its children in order, so the image takes its width first and
            // fillMaxWidth lets the column take whatever width is left.
            LogoAndTitleColumn(
                item = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.contentPadding,
                        top = AppTheme.spacing.itemGap,
                        end = AppTheme.spacing.contentPadding,
                        bottom = AppTheme.spacing.bottomPadding
                    )
            )
        }
    }
}

@Composable
private fun LifestyleImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // FillBounds stretches the image to the box set by aspectRatio, so a source image of another
    // ratio is distorted rather than cropped or letterboxed. The null contentDescription marks it
    // as decorative for accessibility services.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier.aspectRatio(1.8333334f),
        placeholder = debugPlaceholder(),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun LogoAndTitleColumn(
    item: BrandDiscoveryAd,
    modifier: Modifier = Modifier
) {
    // Stacks the logo above the title, both centered, with itemGap between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's heightIn and padding come before LogoImage's background and border in the
        // modifier chain. That puts the padding outside the white logo box and counts it toward
        // the minimum height.
        LogoImage(
            logoUrl = item.brandLogo.url,
            modifier = Modifier
                .heightIn(min = BrandDiscoveryAdDefaults.logoMinHeight)
                .padding(AppTheme.spacing.contentPadding)
        )

        AppText(
            item.title,
            AppTheme.typography.body.regular.medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LogoImage(
    logoUrl: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(Color.White, AppTheme.shapes.logo)
            .border(1.dp, AppTheme.colors.border.neutral.subtle, AppTheme.shapes.logo),
        contentAlignment = Alignment.Center
    ) {
        // imagePadding keeps the logo clear of the 1dp border, and the placeholder resource shows
        // while the logo loads.
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier = Modifier.padding(AppTheme.spacing.imagePadding),
            placeholder = painterResource(R.drawable.ic_placeholder)
        )
    }
}

/**
 * Places the image above the logo and title, filling the card width up to verticalMaxWidth. Every
 * row card uses this, and so does a single ad on a narrow screen.
 */
@Composable
private fun VerticalBrandDiscoveryAd(
    item: BrandDiscoveryAd,
    onAdBadgeClick: (Action) -> Unit,
    onItemClick: (BrandDiscoveryAd) -> Unit,
    onVisibilityChange: (visible: Boolean, BrandDiscoveryAd) -> Unit,
    modifier: Modifier = Modifier
) {
    BrandDiscoveryAdScaffold(
        onClick = { onItemClick(item) },
        onAdBadgeClick = onAdBadgeClick,
        themedBadge = item.advertisingBadge,
        modifier = modifier.widthIn(max = BrandDiscoveryAdDefaults.verticalMaxWidth),
        onVisibilityChange = { visible ->
            onVisibilityChange(visible, item)
        }
    ) {
        Column {
            LifestyleImage(
                imageUrl = item.image.url,
                modifier = Modifier.fillMaxWidth()
            )

            LogoAndTitleColumn(
                item = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.contentPadding,
                        top = AppTheme.spacing.itemGap,
                        end = AppTheme.spacing.contentPadding,
                        bottom = AppTheme.spacing.bottomPadding
                    )
            )
        }
    }
}

@Composable
fun AdaptiveBrandDiscoveryAd(
    brandDiscoveryAdItem: BrandDiscoveryAd,
    onClick: (BrandDiscoveryAd) -> Unit,
    onAdBadgeClick: (Action) -> Unit,
    onVisibilityChange: (Boolean, BrandDiscoveryAd) -> Unit,
    modifier: Modifier = Modifier
) {
    // Screen width comes from the current configuration, so the layout choice is read again
    // whenever this composable recomposes with a new configuration.
    val configuration = LocalConfiguration.current

    // Screens wider than the horizontal card's maximum width get the horizontal layout
    if (configuration.screenWidthDp.dp > BrandDiscoveryAdDefaults.horizontalMaxWidth) {
        // The comparison is strict. With a hypothetical horizontalMaxWidth of 400.dp, a 411dp-wide
        // screen gets the horizontal card, while a screen exactly 400dp wide gets the vertical
        // one.
        HorizontalBrandDiscoveryAd(
            item = brandDiscoveryAdItem,
            onAdBadgeClick = onAdBadgeClick,
            onItemClick = onClick,
            onVisibilityChange = onVisibilityChange,
            modifier = modifier
        )
    } else {
        VerticalBrandDiscoveryAd(
            item = brandDiscoveryAdItem,
            onAdBadgeClick = onAdBadgeClick,
            onItemClick = onClick,
            onVisibilityChange = onVisibilityChange,
            modifier = modifier
        )
    }
}

/**
 * enabled defaults to true and onVisibilityChange to a no-op. Both callers shown pass
 * onVisibilityChange but leave enabled at its default.
 */
@Composable
private fun BrandDiscoveryAdScaffold(
    onClick: () -> Unit,
    onAdBadgeClick: (Action) -> Unit,
    themedBadge: ThemedBadge?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onVisibilityChange: (visible: Boolean) -> Unit = {},
    content: @Composable () -> Unit
) {
    // The reported state follows the card's place in the viewport, not only its parent's bounds.
    Surface(
        modifier = modifier.onViewportVisibilityChanged { itemVisible ->
            onVisibilityChange(itemVisible)
        },
        shape = AppTheme.shapes.card,
        color = AppTheme.colors.background.surface.primary,
        border = BorderStroke(
            width = 1.dp,
            color = AppTheme.colors.border.neutral.subtle
        )
    ) {
        // The clickable content and the badge are siblings in this Box. The badge is declared
        // second, so it draws above the content at the bottom end corner and sits outside the
        // clickable box.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .clickable(
                        enabled = enabled,
                        onClick = onClick
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            // The badge appears only when the ad has a ThemedBadge and toBadgeUiModel returns a
            // non-null model. In every other case the card shows no badge.
            val badgeUiModel = themedBadge?.toBadgeUiModel()
            if (themedBadge != null && badgeUiModel != null) {
                val badge = themedBadge.select(false)
                // Tapping the badge forwards the selected badge's action to onAdBadgeClick. When
                // that action is null, the tap does nothing.
                AdBadge(
                    badgeUiModel,
                    onClick = {
                        badge.action?.let { action ->
                            onAdBadgeClick(action)
                        }
                    },
                    modifier = Modifier.align(Alignment.BottomEnd),
                    attributes = adBadgeAttributes()
                )
            }
        }
    }
}

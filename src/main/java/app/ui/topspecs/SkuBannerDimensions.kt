package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of the SKU banner's image and its cta chevron. */
internal object SkuBannerDimensions {
    val imageSize = 48.dp
    val ctaIconSize = 24.dp
}

package app.ui.topspecs

import androidx.compose.ui.unit.dp

/** Sizes of the plus promo banner's two icons. */
internal object PlusPromoBannerDimens {
    val plusIconSize = 32.dp
    val chevronIconSize = 24.dp
}

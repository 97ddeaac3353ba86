package app.sku.services

import androidx.compose.ui.unit.dp

/** Sizes of the additional services sheet: the loading area and its loader, the header's image. */
internal object AdditionalSylaFenDimens {
    val loadingAreaSize = 200.dp
    val loaderSize = 48.dp
    val imageWidth = 100.dp
    val imageHeight = 100.dp
}

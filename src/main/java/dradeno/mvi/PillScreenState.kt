package dradeno.mvi

import promobanner2.PromoBannerUiData

/** What the pill sheet shows. */
sealed interface PillScreenState

/** The pill has no items. */
data object EmptyState : PillScreenState

/** The pill's items, laid out as [contentType], with the pill's promo banner when it has one. */
data class ContentState(
    val contentType: ContentType,
    val promoUiData: PromoBannerUiData?,
) : PillScreenState

/** Category pills show a grid of tiles; order and buy-again pills a list of rows. */
enum class ContentType { GRID, LIST }

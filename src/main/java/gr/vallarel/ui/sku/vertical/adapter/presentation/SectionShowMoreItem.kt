/*
 * Common state for show-more rows: section title, target screen, an optional label, and a
 * background flag that each subclass fixes.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

import vallarel.sdk.domain.entities.common.NonBlankString

sealed class SectionShowMoreItem(
    open val sectionTitle: String,
    open val screen: SkuVerticalScreen,
    val hasSurfaceBackgroundColor: Boolean,
    open val showMoreLabel: NonBlankString?,
) : SkuListItem()

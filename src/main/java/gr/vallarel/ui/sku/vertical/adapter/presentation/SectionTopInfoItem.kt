/*
 * Sealed base for the top-info list items; subclasses must share this package and module.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

sealed class SectionTopInfoItem : SkuListItem()

package gr.vallarel.ui.sku.vertical.adapter.presentation

/**
 * Abstract type for SkuListItem content used in BoughtTogether sections.
 */
abstract class BoughtTogetherSkuListItem : SkuListItem()

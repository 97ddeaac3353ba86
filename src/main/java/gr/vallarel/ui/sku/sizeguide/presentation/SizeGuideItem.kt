package gr.vallarel.ui.sku.sizeguide.presentation

import vallarel.sdk.domain.entities.RootObject

/**
 * Base class of the items a size guide is made of.
 */
internal sealed class SizeGuideItem : RootObject

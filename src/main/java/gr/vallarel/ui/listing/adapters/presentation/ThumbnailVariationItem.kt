/*
 * Abstract base for thumbnail variation items that exposes only their selection state.
 */
package gr.vallarel.ui.listing.adapters.presentation

import vallarel.sdk.domain.entities.RootObject

abstract class ThumbnailVariationItem(
    open val isSelected: Boolean,
) : RootObject

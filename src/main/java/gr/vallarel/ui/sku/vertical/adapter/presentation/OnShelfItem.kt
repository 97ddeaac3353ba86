package gr.vallarel.ui.sku.vertical.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

/**
 * Sealed class that represents each on-shelf item.
 */
sealed class OnShelfItem : RootObject

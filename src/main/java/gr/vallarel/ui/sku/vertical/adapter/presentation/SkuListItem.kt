package gr.vallarel.ui.sku.vertical.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

/**
 * a sealed class representing data sources and display views for the recyclerview
 */
sealed class SkuListItem : RootObject

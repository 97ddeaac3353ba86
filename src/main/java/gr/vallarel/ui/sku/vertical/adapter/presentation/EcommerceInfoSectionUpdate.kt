/*
 * Sealed root of the ecommerce info section update types, typed as RootObject.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class EcommerceInfoSectionUpdate : RootObject

/*
 * Declares the sealed RootObject subtype that order detail sections implement.
 */
package gr.vallarel.ui.cart.presentation

import vallarel.sdk.domain.entities.RootObject

sealed interface UiOrderDetail : RootObject

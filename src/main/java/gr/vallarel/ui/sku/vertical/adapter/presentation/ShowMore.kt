/*
 * Pairs a display label with the Action to run, as a parcelable RootObject.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

@Parcelize
data class ShowMore(val label: String, val action: Action) : RootObject

package gr.vallarel.ui.common.bottomsheet.valmetia.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * UI model for individual delivery slot items in the delivery slot picker list.
 *
 * @property id The unique identifier of the delivery slot
 * @property label The display label for the delivery slot
 * @property isSelected Whether this delivery slot is currently selected
 * @property isEnabled Whether this slot can be selected
 * @property shippingCostLabel The formatted shipping cost label, if any
 */
@Parcelize
data class DeliverySlotItem(
    val id: NonBlankString,
    val label: NonBlankString,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val shippingCostLabel: NonBlankString?
) : ValmeTiaItem(), Parcelable

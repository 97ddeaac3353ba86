package gr.vallarel.ui.common.bottomsheet.valmetia.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * UI model for header items in the delivery slot picker list.
 *
 * @property label The header label text
 */
@Parcelize
data class DeliverySlotHeaderItem(
    val label: NonBlankString
) : ValmeTiaItem(), Parcelable

package gr.vallarel.ui.common.bottomsheet.addresspicker.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Simple representation of an address item.
 *
 * @property id the id of the address resource.
 * @property label the name of the address.
 * @property zip the zip code of the address.
 * @property isSelected true if the address is selected.
 * @property errorMessage optional error message for the address.
 */
@Parcelize
data class AddressItem(
    val id: String,
    val label: NonBlankString,
    val zip: String,
    val isSelected: Boolean,
    val errorMessage: NonBlankString?,
) : RootObject

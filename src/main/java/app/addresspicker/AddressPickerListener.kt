package app.addresspicker

/**
 * Told by [AddressPickerBottomSheet] when an address was picked: the sheet's warning message, if any, and whether the
 * picked address has warnings.
 */
interface AddressPickerListener {
    fun onAddressPicked(message: String?, hasWarnings: Boolean)
}

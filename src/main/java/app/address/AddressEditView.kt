/*
 * Declares the callbacks a presenter uses to drive an address editing sheet: title, country
 * choice, zip code, the save button, region and personalization refreshes, progress and errors,
 * the address list or its empty state, the save outcome, validation feedback and closing the
 * sheet. It extends DataView over RootObject.
 */
package app.address

import app.api.ApiException
import app.screen.base.DataView
import gr.vallarel.ui.common.bottomsheet.addresspicker.presentation.AddressItem
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo

interface AddressEditView : DataView<RootObject> {
    fun setTitle(title: String?)
    fun showCountrySelector(availableCountries: List<SupportedCountryInfo>, selectedCountry: SupportedCountry, label: String?)
    fun showCountryPicker()
    fun setZipCode(text: String?)
    fun setSaveEnabled(enable: Boolean)
    fun updateRegion()
    fun updateRegionAndPersonalization()
    fun updatePersonalization()
    fun hideLoading()
    fun setProgressVisible(isVisible: Boolean)
    fun showErrorMessage(error: ApiException?)
    fun showLoadError(error: ApiException?)
    fun showAddresses(addresses: List<AddressItem>)
    fun showEmptyState()
    fun onSaveResult(success: Boolean, hasWarnings: Boolean)
    fun showValidationError(message: String, highlightZipEntry: Boolean)
    fun dismissSheet()
}

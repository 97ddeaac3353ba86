/*
 * Drives an address-picker sheet. loadData fetches the user's delivery addresses, labels and
 * picker mode from the personalization API and keeps them in local state. User actions (choosing
 * an address, typing a zip, picking a country, expanding the list) change that state and re-render
 * the attached AddressEditView, including the save button and the zip-field label. Saving starts
 * in updateForPickerMode, which dispatches on the mode from the last load. The submit methods then
 * build a Personalization with one of three location types and report the outcome back to the
 * view. loadData should run first, since mode, labels and items are filled only there.
 */
package app.address

import addresslabel.AddressLabelKind
import api.ConfigApi
import api.ConfigurationStore
import api.PersonalizationApi
import app.android.extensions.mapInPlace
import app.api.ApiException
import app.domain.util.handleError
import app.domain.util.ifSuccess
import app.domain.util.orNullIfBlank
import app.request.ApplicationConfigurationFetcher
import app.request.TermsRequest
import app.ui.EventLogger
import gr.vallarel.ui.common.bottomsheet.addresspicker.presentation.AddressItem
import presenter.BasePresenter
import app.region2.RegionManager
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.location.AddressPickerMode
import vallarel.sdk.domain.entities.location.LocationInfo
import vallarel.sdk.domain.entities.map.CountryCode
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.personalization.Personalization

class AddressPickerPresenter(
  personalizationDataSource: PersonalizationApi,
  private val regionManager: RegionManager,
  applicationConfigurationLocalDataSource: ConfigurationStore,
  applicationConfigurationRemoteDataSource: ConfigApi,
  applicationLogger: EventLogger,
  defaultPickerMode: AddressPickerMode,
) : BasePresenter<AddressEditView>() {

    private val personalizationSource: PersonalizationApi = personalizationDataSource
    private var zipcodeRequired = false
    /**
     * Rendered address list, filled only by loadData; selectAddress and clearDefaultAddresses
     * change its flags afterwards, and the view only receives slices taken from it.
     */
    private val addressItems = mutableListOf<AddressItem>()
    /**
     * Starts as the constructor default and is replaced by each successful loadData;
     * updateForPickerMode branches on it.
     */
    private var pickerMode: AddressPickerMode = defaultPickerMode
    /**
     * Only expandAddressList sets this, and nothing here resets it, so once expanded the list
     * stays expanded for this presenter.
     */
    private var showAllAddresses = false
    /**
     * Empty until loadData succeeds, so every label lookup yields null before then.
     */
    private var addressLabels: Map<AddressLabelKind, NonBlankString> = mapOf()

    /**
     * Any throwable reported by the fetcher is logged through applicationLogger.
     */
    private val configRepository = ApplicationConfigurationFetcher(
        applicationConfigurationLocalDataSource,
        applicationConfigurationRemoteDataSource,
    ) { applicationLogger.logThrowable(it) }

    companion object {
        // Number of addresses shown until the list is expanded
        private const val MAX_ITEMS = 3
    }

    /**
     * A call made while a load is in progress returns at once, so overlapping loads are dropped
     * rather than queued.
     */
    suspend fun loadData(terms: List<Term>) {
        if (isLoading()) return
        ifViewAttached { view -> view.showLoading() }
        setLoading(true)
        val locationRequest = TermsRequest(terms)
        val result = personalizationSource.getUserLocation(locationRequest)
        // The loading flag is cleared before the result is inspected, so it is reset on both
        // success and failure.
        setLoading(false)
        result.ifSuccess {
            pickerMode = it.mode

            addressLabels = it.ctas
            // Clearing before adding replaces the list wholesale, so addresses from an earlier
            // load never linger.
            addressItems.clear()
            addressItems += it.mapDeliveryAddresses()

            withView { view -> view.showLocationInfo(it) }
        }.handleError { error ->
            withView { view -> view.showLoadFailure(error) }
        }
    }

    /**
     * A typed zip code and a selected address exclude each other, so entering a zip drops any
     * selection.
     */
    fun refreshSelectionState(hasZipcode: Boolean) {
        val hasSelectedAddress = addressItems.any { it.isSelected }

        if (hasZipcode && hasSelectedAddress) {
            clearDefaultAddresses()
        }

        // Selection is re-read after clearing. Example: with hasZipcode true and one selected
        // address, the selection is cleared, save is enabled and the NEW label is shown. This
        // overwrites the view updates clearDefaultAddresses just made.
        ifViewAttached { view -> view.showSelectionState(hasZipcode, addressItems.any { it.isSelected }) }
    }

    private fun AddressEditView.showSelectionState(hasZipcode: Boolean, hasSelectedAddress: Boolean) {
        setSaveEnabled(hasZipcode)
        setZipCode(resolveDisplayedLabel(hasSelectedAddress, hasZipcode))
    }

    /**
     * Save is enabled only if the server marked one of the addresses as selected, and the label
     * ignores any zip text.
     */
    private fun AddressEditView.showLocationInfo(locationInfo: LocationInfo) {
        showCountrySelector(
            locationInfo.availableCountries,
            locationInfo.selectedCountry,
            locationInfo.countriesLabel,
        )
        refreshAddressList()
        setTitle(locationInfo.title)
        val hasSelectedAddress = addressItems.any { it.isSelected }
        setSaveEnabled(hasSelectedAddress)
        setZipCode(resolveDisplayedLabel(hasSelectedAddress, hasZipcode = false))
    }

    private fun AddressEditView.showLoadFailure(error: ApiException) {
        showError(error)
    }

    /**
     * A selection beats a zip, which beats the default. Example: selected and zip both true gives
     * SELECTED; neither gives DEFAULT. A label kind missing from the map yields null.
     */
    private fun resolveDisplayedLabel(
        hasSelectedAddress: Boolean,
        hasZipcode: Boolean,
    ): String? {
        return when {
            hasSelectedAddress -> addressLabels[AddressLabelKind.SELECTED]?.value
            hasZipcode -> addressLabels[AddressLabelKind.NEW]?.value
            else -> addressLabels[AddressLabelKind.DEFAULT]?.value
        }
    }

    /**
     * This is the shared send path for all three submission kinds. On success it reports whether a
     * location came back; on failure it calls the caller's handler, so each kind shows its own
     * error.
     */
    private suspend fun handlePersonalizationResult(
        personalization: Personalization,
        terms: List<Term>,
        onFailure: (ApiException) -> Unit,
    ) {
        val locationRequest = TermsRequest(terms)
        when (val result = personalizationSource.updatePersonalization(personalization, locationRequest)) {
            is Success -> ifViewAttached { view -> view.showPersonalizationState(result.value) }
            is Failure -> onFailure(result.error)
        }
    }

    private suspend fun submitAddressId(
        addressId: String?,
        terms: List<Term>,
    ) {
        // A null id becomes -1L, while a non-numeric id makes toLong throw NumberFormatException
        // before any request is sent.
        val location = Location(
            addressId = addressId?.toLong() ?: -1L,
            type = Location.AddressType.USER_ADDRESS,
        )
        val personalization = Personalization(location = location)
        handlePersonalizationResult(personalization, terms) { error ->
            onAddressError(error)
        }
    }

    private suspend fun submitCountryCode(
        countryCode: String,
        terms: List<Term>,
    ) {
        val countryCodeValue = CountryCode(countryCode)
        val location = Location(
            type = Location.AddressType.INTERNATIONAL,
            countryCode = countryCodeValue,
        )
        val personalization = Personalization(location = location)
        // Unlike submitAddressId, the country and zip submissions show loading first.
        ifViewAttached { view -> view.showLoading() }
        handlePersonalizationResult(personalization, terms) { error ->
            onCountryError(error)
        }
    }

    private fun AddressEditView.showPersonalizationState(info: Personalization) {
        onSaveResult(info.location != null, zipcodeRequired)
    }

    private fun AddressEditView.showCountryError(error: ApiException) {
        showLoadError(error)
    }

    private suspend fun submitZipCode(
        zipCode: String?,
        countryCode: String,
        terms: List<Term>,
    ) {
        val countryCodeValue = CountryCode(countryCode)
        // A null zip is sent as an empty string through orEmpty.
        val location = Location(
            type = Location.AddressType.QUICK_ADDRESS,
            countryCode = countryCodeValue,
            zipCode = zipCode.orEmpty(),
        )
        val personalization = Personalization(location = location)
        ifViewAttached { view -> view.showLoading() }
        handlePersonalizationResult(personalization, terms) { error ->
            onZipError(error)
        }
    }

    private fun AddressEditView.showZipError(error: ApiException) {
        showLoadError(error)
    }

    private fun LocationInfo.mapDeliveryAddresses(): List<AddressItem> {
        // Items are sorted with DeliveryAddressComparator, which compares selected flags in
        // reverse order.
        val deliveryAddresses = addresses.sortedWith(DeliveryAddressComparator())
        return deliveryAddresses.map {
            // isSelected compares ids with the server's selectedAddress, so a null selectedAddress
            // leaves nothing selected. The !! throws for a blank or missing label, so every
            // address must carry a non-blank label.
            AddressItem(
                id = it.addressId,
                label = it.addressLabel.orNullIfBlank()!!,
                zip = it.zip,
                isSelected = it.addressId == selectedAddress?.addressId,
                errorMessage = it.note.orNullIfBlank(),
            )
        }
    }

    private fun findSelectedAddress(listAddresses: List<AddressItem>): AddressItem? {
        return listAddresses.firstOrNull { it.isSelected }
    }

    /**
     * Exactly one submission is chosen by precedence: a selected address, then a zip for an
     * available country, then the bare country when it is unavailable. An available country with a
     * blank zip and no selection matches no branch, so nothing is sent.
     */
    suspend fun submitAddressSelection(
        zipCodeEdit: String,
        listAddresses: List<AddressItem>,
        selectedCountryIn: SupportedCountryInfo,
        terms: List<Term>,
    ) {
        val selectedAddress = findSelectedAddress(listAddresses)
        when {
            selectedAddress != null -> submitAddressId(selectedAddress.id, terms)

            selectedCountryIn.isAvailable && !zipCodeEdit.isBlank() ->
                submitZipCode(zipCodeEdit, selectedCountryIn.code, terms)

            !selectedCountryIn.isAvailable -> submitCountryCode(selectedCountryIn.code, terms)
        }
    }

    /**
     * Items whose id equals addressId are selected and all others deselected, and unchanged items
     * keep their instance. Save is then enabled with the SELECTED label whatever matched.
     */
    fun selectAddress(addressId: String?) {
        addressItems.replaceAll { address ->
            val matchesSelection = address.id == addressId
            if (address.isSelected == matchesSelection) {
                address
            } else {
                address.copy(isSelected = matchesSelection)
            }
        }
        refreshAddressList()

        ifViewAttached { view ->
            view.setSaveEnabled(true)
            view.setZipCode(resolveDisplayedLabel(hasSelectedAddress = true, hasZipcode = false))
        }
    }

    private fun refreshAddressList() {
        withView { view ->
            view.setAddresses()
        }
    }

    private fun AddressEditView.setAddresses() {
        // Example: 5 items while collapsed shows 3 and turns the indicator on; expanded shows all
        // 5. take copes with lists shorter than MAX_ITEMS.
        val itemCount = if (showAllAddresses) addressItems.size else MAX_ITEMS
        showAddresses(addressItems.take(itemCount))
        updateShowMoreVisibility()
    }

    fun expandAddressList() {
        showAllAddresses = true
        refreshAddressList()
    }

    private fun updateShowMoreVisibility() {
        withView { view ->
            view.showMoreVisibility()
        }
    }

    private fun AddressEditView.showMoreVisibility() {
        // The indicator is true only while collapsed with more than MAX_ITEMS items, so exactly 3
        // items shows none.
        setProgressVisible(showAllAddresses.not() && addressItems.size > MAX_ITEMS)
    }

    /**
     * The region is set before configuration is fetched and saved, and the sheet is dismissed only
     * after both suspend calls return.
     */
    suspend fun submitRegion(region: String) {
        regionManager.setRegion(region)
        configRepository.fetchAndSave()
        withView { view -> view.dismissSheet() }
    }

    private fun onCountryError(error: ApiException) {
        ifViewAttached { view -> view.showCountryError(error) }
    }

    private fun onAddressError(error: ApiException) {
        ifViewAttached { view -> view.showAddressError(error) }
    }

    private fun AddressEditView.showAddressError(error: ApiException) {
        showErrorMessage(error)
    }

    private fun onZipError(error: ApiException) {
        ifViewAttached { view -> view.showZipError(error) }
    }

    suspend fun submitRegionAndPersonalization(
        regionCode: String,
        zipCodeEdit: String,
        listAddresses: List<AddressItem>,
        selectedCountryIn: SupportedCountryInfo,
        terms: List<Term>,
    ) {
        // This uses the same region-then-config order as submitRegion before the address
        // submission, but it does not dismiss the sheet.
        regionManager.setRegion(regionCode)
        configRepository.fetchAndSave()
        submitAddressSelection(zipCodeEdit, listAddresses, selectedCountryIn, terms)
    }

    /**
     * Save stays disabled for an address carrying an error note, while a null item enables it.
     */
    fun onAddressSelected(selectedAddress: AddressItem?) {
        ifViewAttached { view -> view.showSelectedAddressState(selectedAddress) }
    }

    private fun AddressEditView.showSelectedAddressState(selectedAddress: AddressItem?) {
        setSaveEnabled(selectedAddress?.errorMessage == null)
    }

    /**
     * Every address is deselected, then save and the label are reset to the no-selection state.
     */
    fun clearDefaultAddresses() {
        addressItems.mapInPlace { clearDefaultFlag(it) }
        refreshAddressList()
        ifViewAttached { view ->
            view.setSaveEnabled(false)
            view.setZipCode(resolveDisplayedLabel(false, hasZipcode = false))
        }
    }

    private fun clearDefaultFlag(address: AddressItem): AddressItem {
        return if (address.isSelected) {
            address.copy(isSelected = false)
        } else {
            address
        }
    }

    /**
     * Dispatches on the mode stored by the last successful loadData.
     */
    fun updateForPickerMode() {
        // Modes outside the three named ones save the address only, as Location does.
        when (pickerMode) {
            is AddressPickerMode.Region -> {
                withView { view ->
                    view.updateRegion()
                }
            }
            is AddressPickerMode.Location -> {
                withView { view ->
                    view.updatePersonalization()
                }
            }
            is AddressPickerMode.Both -> {
                withView { view ->
                    view.updateRegionAndPersonalization()
                }
            }
            else -> {
                withView { view ->
                    view.updatePersonalization()
                }
            }
        }
    }

    /**
     * There are three cases. A country with a display name blocks saving and shows that name as a
     * validation error; an available country opens the picker. Otherwise the selection is cleared
     * and save is re-enabled with the SELECTED label, overriding what clearDefaultAddresses just
     * set.
     */
    fun onCountrySelected(selectedCountry: SupportedCountryInfo) {
        ifViewAttached { view ->
            when {
                selectedCountry.hasDisplayName() -> {
                    view.showValidationError(selectedCountry.displayName!!.value, false)
                    view.setSaveEnabled(false)
                    view.setZipCode(addressLabels[AddressLabelKind.DEFAULT]?.value)
                }
                selectedCountry.isAvailable -> {
                    view.showCountryPicker()
                }
                else -> {
                    clearDefaultAddresses()
                    view.showEmptyState()
                    view.setSaveEnabled(true)
                    view.setZipCode(addressLabels[AddressLabelKind.SELECTED]?.value)
                }
            }
        }
    }
}

/*
 * Bottom-sheet dialog that lets the user pick a saved address or enter a zip code and country, and
 * reports the outcome to an AddressPickerListener. The fragment is the view for
 * AddressPickerPresenter. onViewCreated wires the inputs and calls loadData with the terms kept in
 * the arguments. The presenter then calls back into methods such as showCountrySelector,
 * showAddresses, showLoadError and onSaveResult, and user actions go back to it through coroutines
 * on the view lifecycle scope. warningMessage and retryPending are shared by the error display and
 * the input handlers, so the next edit or tap after a load error clears it. The sheet closes
 * through dismissSheet or a successful onSaveResult, and both pass warningMessage to the listener.
 */
package app.addresspicker

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.address.AddressEditView
import app.address.AddressPickerPresenter
import app.address.adapter.AddressListAdapter
import app.address.adapter.CountrySpinnerAdapter
import app.api.ApiException
import api.ConfigApi
import api.ConfigurationStore
import api.PersonalizationApi
import app.fragment.viewBinding
import app.region2.RegionManager
import app.ui.EventLogger
import app.ui.binding.AddressBottomSheetBinding
import app.domain.util.isNonBlank as hasContent
import app.view.ktx.resetSystemBars
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.bottomsheet.addresspicker.presentation.AddressItem
import javax.inject.Provider
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.cart.SupportedCountry
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.location.AddressPickerMode

/**
 * The constructor parameter has a default, so the class keeps a no-argument constructor for the
 * fragment framework to recreate it; a recreated sheet starts with a null listener.
 */
class AddressPickerBottomSheet(addressPickerUpdater: AddressPickerListener? = null) :
    BaseInjectableFragment<AddressEditView, AddressPickerPresenter, RootObject>(), AddressEditView,
    View.OnClickListener {
    /**
     * The listener given to show(). A sheet that the system makes again (rotation, process death)
     * gets none; then the fragment that showed it on its child fragment manager is told, when it
     * is a listener.
     */
    private val addressPickerUpdater: AddressPickerListener? by lazy {
        addressPickerUpdater ?: parentFragment as? AddressPickerListener
    }

    /**
     * Holds the list built in show(), including any shop_id term. It is empty when there are no
     * arguments or no "terms" entry, and it is sent with every load and submit call.
     */
    private val terms: List<Term> by lazy {
        arguments?.let { BundleCompat.getParcelableArrayList(it, "terms", Term::class.java) }
            ?: emptyList()
    }

    /**
     * These lateinit fields must be set before createPresenter runs, or reading them throws. The
     * provider's get() is called once per createPresenter call.
     */
    lateinit var personalizationDataSourceProvider: Provider<PersonalizationApi>

    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    lateinit var applicationConfigurationRemoteDataSource: ConfigApi

    lateinit var applicationLogger: EventLogger

    lateinit var regionManager: RegionManager

    /**
     * The presenter is always built in AddressPickerMode.Location, so a mode passed any other way
     * has no effect here.
     */
    override fun createPresenter(): AddressPickerPresenter {

        val personalizationDataSource = personalizationDataSourceProvider.get()

        return AddressPickerPresenter(
            personalizationDataSource,
            regionManager,
            applicationConfigurationLocalDataSource,
            applicationConfigurationRemoteDataSource,
            applicationLogger,
            AddressPickerMode.Location,
        )
    }

    /**
     * Assigned only when showCountrySelector gets a non-empty list. countrySelectedListener is
     * attached after that assignment, so its count check reads an initialized adapter.
     */
    private lateinit var countriesSpinnerAdapter: CountrySpinnerAdapter

    /**
     * Lazy because requireContext() needs an attached fragment. Passing this makes row clicks
     * arrive in onClick.
     */
    private val addressListAdapter by lazy {
        AddressListAdapter(requireContext(), layoutInflater, this)
    }

    private val binding by viewBinding(AddressBottomSheetBinding::bind)

    /**
     * Holds the last text from showWarningMessage and is cleared by clearWarning. It is reported
     * to the listener on close. showLoadError shows its text without storing it here.
     */
    private var warningMessage: String? = null
    /**
     * Set by showLoadError. retryIfPending resets it and clears the warning, so a load error lasts
     * until the next edit, country change or tap on the field or warning.
     */
    private var retryPending = false

    companion object {
        /**
         * Example: terms [a] and shopId 42 give terms [a, Term("shop_id", "42")] and a shop_id
         * long of 42. A shopId of null or -1 adds no term and stores -1.
         */
        fun show(
            fragmentManager: FragmentManager,
            addressPickerUpdater: AddressPickerListener,
            terms: List<Term> = emptyList(),
            shopId: Long? = null,
        ) {
            val dialog = AddressPickerBottomSheet(addressPickerUpdater)
            val mergedTerms =
                buildList {
                    addAll(terms)
                    // -1 is treated the same as null, so a -1 passed in never becomes a term.
                    if (shopId != null && shopId != -1L) {
                        add(Term(NonBlankString("shop_id"), NonBlankString(shopId.toString())))
                    }
                }
            val args =
                Bundle().apply {
                    putLong("shop_id", shopId ?: -1L)
                    putParcelableArrayList("terms", ArrayList(mergedTerms))
                }
            dialog.arguments = args
            dialog.show(fragmentManager, "address_picker")
        }
    }

    private fun hideZipcodeKeyboard() {
        binding.zipcodeEdit.resetSystemBars()
    }

    /**
     * Sends only the spinner's country code, using the Default country when nothing is selected.
     */
    override fun updateRegion() {
        viewLifecycleOwner.lifecycleScope.launch {
            val countryCode = binding.countrySpinner.getSelectedCountry().code
            presenter.submitRegion(countryCode)
        }
    }

    override fun updateRegionAndPersonalization() {
        // lifecycleScope launches on the main immediate dispatcher, so the fields below are read
        // at once on the UI thread, and the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val countryCode = binding.countrySpinner.getSelectedCountry().code
            val zipcode = binding.zipcodeEdit.text.toString()
            val addresses = addressListAdapter.data
            val selectedCountry = binding.countrySpinner.getSelectedCountry()
            presenter.submitRegionAndPersonalization(
                countryCode,
                zipcode,
                addresses,
                selectedCountry,
                terms,
            )
        }
    }

    /**
     * Always reports hasWarnings as false, together with whatever warningMessage still holds.
     */
    override fun dismissSheet() {
        hideLoading()
        dismiss()
        addressPickerUpdater?.onAddressPicked(warningMessage, false)
    }

    override fun hideLoading() {
        binding.loadingBar.progressBar.visibility = View.GONE
    }

    /**
     * A null text restores the default add-address label.
     */
    override fun setZipCode(text: String?) {
        binding.zipcodeEntryButton.text = text ?: getString(R.string.cart_add_address_btn)
    }

    /**
     * On failure the sheet stays open with only the loading bar hidden. Showing an error is left
     * to the other error callbacks.
     */
    override fun onSaveResult(
        success: Boolean,
        hasWarnings: Boolean,
    ) {
        hideLoading()
        if (success) {
            dismiss()
            addressPickerUpdater?.onAddressPicked(warningMessage, hasWarnings)
        }
    }

    /**
     * A row without an AddressItem tag, or with a null id, clears the default addresses instead of
     * selecting one. Clearing the zip text afterwards runs the zip TextWatcher when the field had
     * text, and that happens before presenter.onAddressSelected.
     */
    private fun onAddressSelected(v: View) {
        val item = v.tag as? AddressItem
        if (item?.id == null) {
            presenter.clearDefaultAddresses()
        } else {
            presenter.selectAddress(item.id)
        }
        binding.zipcodeEdit.text.clear()
        hideZipcodeKeyboard()
        presenter.onAddressSelected(item)
    }

    /**
     * Assigning the layout params back requests a new layout; changing the object alone would not
     * move the guideline. The values used are 0 with no countries, 0.35 for the country picker and
     * 1.0 for the empty state.
     */
    private fun setCardGuidePercent(percent: Float) {
        val guideLine = binding.verticalGuide
        with(guideLine.layoutParams as ConstraintLayout.LayoutParams) {
            guidePercent = percent
            guideLine.layoutParams = this
        }
    }

    private fun showWarningMessage(
        message: String,
        highlightZipEntry: Boolean,
    ) {
        warningMessage = message
        with(binding.warningMessage) {
            visibility = View.VISIBLE
            text = message
        }
        // Without the highlight flag the zip container keeps its current background, which may be
        // an earlier error border.
        if (highlightZipEntry) {
            binding.zipcodeContainer.background =
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.bordered_edit_text_error,
                    requireContext().theme,
                )
        }
    }

    /**
     * Toggles the show button, not the loading bar.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        binding.showButton.isVisible = isVisible
    }

    /**
     * Leaves retryPending unchanged; only retryIfPending resets that flag.
     */
    fun clearWarning() {
        warningMessage = null
        binding.warningMessage.visibility = View.GONE
        binding.zipcodeContainer.background =
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.bordered_edit_text,
                requireContext().theme,
            )
    }

    private fun setupZipcodeInput() {
        binding.zipcodeEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only text counts as empty, so hasZipcode is false and the clear
                    // button is hidden.
                    val isTextEmpty = s.isNullOrBlank()
                    val wasUsed = !isTextEmpty
                    // The pending error is cleared before the presenter recomputes the selection
                    // state.
                    retryIfPending()
                    presenter.refreshSelectionState(hasZipcode = wasUsed)
                    binding.zipcodeClear.visibility = if (isTextEmpty) View.GONE else View.VISIBLE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}
            },
        )
        // Runs on every focus change, whether focus is gained or lost, and each time clears the
        // default addresses.
        binding.zipcodeEdit.setOnFocusChangeListener { _, _ ->
            onZipcodeFocus()
        }
        // Only the Done action submits and consumes the event; other actions return false and get
        // the default handling.
        binding.zipcodeEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updatePersonalization()
                true
            } else {
                false
            }
        }
    }

    private fun retryIfPending() {
        if (retryPending) {
            retryPending = false
            clearWarning()
        }
    }

    private fun onZipcodeFocus() {
        presenter.clearDefaultAddresses()
    }

    override fun showLoadError(error: ApiException?) {
        // A RESOURCE_NOT_FOUND code shows the zip-code error string. Any other code shows the
        // exception's message, which is null when the error itself is null.
        val errorMessage =
            when (error?.code) {
                ApiException.ErrorCode.RESOURCE_NOT_FOUND -> {
                    getString(R.string.address_picker_error_zipcode)
                }

                else -> {
                    error?.message
                }
            }
        retryPending = true
        with(binding.warningMessage) {
            visibility = View.VISIBLE
            text = errorMessage
        }
        binding.zipcodeContainer.background =
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.bordered_edit_text_error,
                requireContext().theme,
            )
    }

    /**
     * Sets spinner with appropriate adapter and item selected listener.
     * List box is hidden if there are no options.
     */
    override fun showCountrySelector(
        availableCountries: List<SupportedCountryInfo>,
        selectedCountry: SupportedCountry,
        label: String?,
    ) {
        // With no countries the adapter is never created and no listener is attached, so later
        // spinner reads fall back to the Default country.
        if (availableCountries.isEmpty()) {
            binding.countrySpinner.isGone = true
            binding.spinnerChevron.isGone = true
            setCardGuidePercent(0f)
            return
        }
        // A new adapter is created on every call, replacing the previous one.
        countriesSpinnerAdapter = CountrySpinnerAdapter(requireContext())
        binding.countrySpinner.adapter = countriesSpinnerAdapter
        countriesSpinnerAdapter.setCountries(availableCountries)
        countriesSpinnerAdapter.notifyDataSetChanged()
        binding.countrySpinner.setSelection(availableCountries.indexOfFirst { it.code == selectedCountry.code }, false)
        // The listener is attached after setSelection(..., false) sets the initial position.
        binding.countrySpinner.onItemSelectedListener = countrySelectedListener
        binding.zipcodeLabel.isVisible = label != null
        binding.zipcodeLabel.text = label
    }

    /**
     * Initialized when the fragment is constructed; countriesSpinnerAdapter is read only when a
     * callback fires.
     */
    private val countrySelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                if (countriesSpinnerAdapter.count > 0) {
                    // Clearing the warning first drops warningMessage, so a later close does not
                    // report an error from the previous country.
                    clearWarning()
                    retryIfPending()
                    presenter.onCountrySelected(binding.countrySpinner.selectedItem as SupportedCountryInfo)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    /**
     * Falls back to SupportedCountryInfo.Default when nothing, or a non-country item, is
     * selected, so callers always get a country.
     */
    private fun Spinner.getSelectedCountry(): SupportedCountryInfo {
        val spinnerItem = selectedItem as? SupportedCountryInfo
        return spinnerItem ?: SupportedCountryInfo.Default
    }

    /**
     * Only hides the loading bar; messages come through showLoadError, showErrorMessage or
     * showValidationError.
     */
    override fun showError(error: ApiException?) {
        hideLoading()
    }

    override fun showErrorMessage(error: ApiException?) {
        // hasContent is the imported isNonBlank, so a null or blank message shows nothing, and a
        // shown message never highlights the zip field.
        if (error?.message.hasContent()) {
            showWarningMessage(error?.message!!, false)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.address_bottom_sheet_show_btn -> {
                presenter.expandAddressList()
            }

            // Both the label and the selector of a row lead here. After a selection every row is
            // redrawn, so the old selection mark goes away.
            R.id.item_address_picker_label, R.id.item_address_picker_selector -> {
                onAddressSelected(v!!)
                addressListAdapter.notifyDataSetChanged()
            }

            R.id.address_bottom_sheet_zipcode_entry_btn -> {
                presenter.updateForPickerMode()
            }

            // Tapping the title closes the sheet without calling the listener.
            R.id.address_bottom_sheet_title -> {
                dismiss()
            }

            R.id.address_bottom_sheet_edit_zipcode, R.id.address_bottom_sheet_warning_message -> {
                retryIfPending()
            }

            // Clearing the text runs afterTextChanged, which hides this button again.
            R.id.address_bottom_sheet_zipcode_clear -> {
                binding.zipcodeEdit.text.clear()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is changed only once the dialog is shown. The cast requires
        // super.onCreateDialog to return a BottomSheetDialog.
        dialog.setOnShowListener {
            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.address_picker_bottomsheet, container, false)
    }

    /**
     * Click and text listeners are wired before loadData, so they are in place when the
     * presenter's results arrive.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupZipcodeInput()
        binding.zipcodeEntryButton.setOnClickListener(this)
        binding.zipcodeEdit.setOnClickListener(this)
        binding.zipcodeClear.setOnClickListener(this)
        binding.warningMessage.setOnClickListener(this)
        binding.title.setOnClickListener(this)
        binding.showButton.setOnClickListener(this)
        loadData()
    }

    override fun setTitle(title: String?) {
        with(binding.title) {
            isVisible = title != null
            text = title
        }
    }

    /**
     * Unlike updateRegionAndPersonalization, this sends no separate country code, only the
     * selected country object.
     */
    override fun updatePersonalization() {
        viewLifecycleOwner.lifecycleScope.launch {
            val zipcode = binding.zipcodeEdit.text.toString()
            val addresses = addressListAdapter.data
            val selectedCountry = binding.countrySpinner.getSelectedCountry()
            presenter.submitAddressSelection(
                zipcode,
                addresses,
                selectedCountry,
                terms,
            )
        }
    }

    /**
     * Rows are the same item when their ids match, and they have the same content when label, zip
     * and isSelected all match.
     */
    private class AddressDiffCallback(
        private val oldItems: List<AddressItem>,
        private val newItems: List<AddressItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean =
            oldItems[oldItemPosition].label == newItems[newItemPosition].label &&
                oldItems[oldItemPosition].zip == newItems[newItemPosition].zip &&
                oldItems[oldItemPosition].isSelected == newItems[newItemPosition].isSelected

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Any? {
            // When isSelected differs, the Selection payload is returned even if label or zip
            // changed too. Otherwise the default payload (null) asks the adapter for a full
            // rebind.
            if (oldItems[oldItemPosition].isSelected != newItems[newItemPosition].isSelected) {
                return AddressListAdapter.Payload.Selection
            }
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Example: old ids [A, B] and new [B with isSelected flipped, C] produce a removal of A, a
     * Selection change on B and an insertion of C.
     */
    override fun showAddresses(addresses: List<AddressItem>) {
        // An empty list hides the RecyclerView but leaves the adapter's old items, so the next
        // non-empty list is diffed against them.
        if (addresses.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = addressListAdapter
        }
        val oldItems =
            addressListAdapter.data
        val diffResult = DiffUtil.calculateDiff(AddressDiffCallback(oldItems, addresses))
        // The new items must be stored before dispatching, so the adapter reports the new counts
        // while the updates are applied.
        addressListAdapter.setItems(addresses)
        diffResult.dispatchUpdatesTo(addressListAdapter)
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(terms)
        }
    }

    override fun showValidationError(
        message: String,
        highlightZipEntry: Boolean,
    ) {
        showWarningMessage(message, highlightZipEntry)
    }

    /**
     * Hides the zip container and moves the guideline to 1.0; showCountryPicker undoes both, using
     * 0.35.
     */
    override fun showEmptyState() {
        with(binding.zipcodeContainer) { visibility = View.GONE }
        setCardGuidePercent(1.0f)
    }

    /**
     * Enables or disables the zip-code entry button, whose click calls
     * presenter.updateForPickerMode.
     */
    override fun setSaveEnabled(enable: Boolean) {
        binding.zipcodeEntryButton.isEnabled = enable
    }

    override fun showCountryPicker() {
        with(binding.zipcodeContainer) { visibility = View.VISIBLE }
        setCardGuidePercent(0.35f)
    }
}

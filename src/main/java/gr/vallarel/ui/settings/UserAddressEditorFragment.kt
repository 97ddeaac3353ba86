/*
 * Edits one user address on a settings screen: text fields are filled from the UserAddress given
 * in the arguments, and the presenter is asked to load the UserAddressForm that decides which
 * fields are shown and which are required. Each edit is checked through presenter.validateField,
 * and the presenter reports back through showFieldError and showFieldValid. A submit comes from
 * the keyboard's done action on the mobile field or from a true value on the shared
 * AddressTitleViewModel. The form must be present before a submit: the fragment then checks every
 * field, collects the values plus the floor and region id, and calls presenter.saveAddress. On
 * success, showAddress sets the activity result and closes the activity, while the view model also
 * carries the screen title, taken from the label field.
 */
package gr.vallarel.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import api.UserApi
import androidx.core.os.BundleCompat
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.UserAddressEditorBinding as FragmentUserAddressEditorBinding
import app.api.ApiException
import extensions.markAsRequired
import app.settings.adapters.FloorSpinnerAdapter as FloorAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.AddressRegion
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm
import vallarel.sdk.data.rest.model.allFields
import vallarel.sdk.data.rest.model.containsRequiredField
import ui.pagination.SnackbarWrapper
import app.settings.presenter.UserAddressPresenter
import app.settings.presenter.UserAddressView
import app.fragment.viewBinding
import app.view.ktx.resetSystemBars

class UserAddressEditorFragment : BaseSettingsViewFragment<UserAddressView, UserAddressPresenter>(),
    UserAddressView, View.OnClickListener {

    @Inject
    lateinit var userDataSourceProvider: UserApi

    @Inject
    lateinit var analyticsTracker: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * The address being edited. It comes from the arguments on a fresh start or from the saved
     * state on restore, and its isUnset flag becomes the activity result.
     */
    private lateinit var userAddress: UserAddress
    /**
     * Assigned only in setData; submitForm checks isInitialized so that a submit before the form
     * loads does nothing.
     */
    private lateinit var userAddressForm: UserAddressForm
    private lateinit var floorAdapter: FloorAdapter
    /**
     * Stays null until showContent builds it; onStart reattaches it and onStop clears it.
     */
    private var regionValidator: RegionAutoCompleteValidator? = null
    private var regionAdapter: ArrayAdapter<AddressRegion>? = null

    private val binding by viewBinding(FragmentUserAddressEditorBinding::bind)
    /**
     * Scoped to the host activity, so the title and the submitted flow are shared with it.
     */
    private val viewModel by activityViewModels<AddressTitleViewModel>()

    override fun createPresenter(): UserAddressPresenter = UserAddressPresenter(userDataSourceProvider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentUserAddressEditorBinding.inflate(inflater).root

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("user/addresses/form", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Text is bound from the arguments only on a fresh start, so on restore the fields are not
        // overwritten with the original address.
        if (savedInstanceState == null) {
            val args = requireArguments()
            // A missing "user_address" argument throws IllegalStateException.
            userAddress = BundleCompat.getParcelable(args, "user_address", UserAddress::class.java)
                ?: error("UserAddressEditorFragment requires a UserAddress object")
            bindAddressFields()
        } else {
            presenter?.restoreState(savedInstanceState)
            val addr = BundleCompat.getParcelable(savedInstanceState, "vallarel.user.settings.user.address", UserAddress::class.java)
            val form = BundleCompat.getParcelable(savedInstanceState, "vallarel.user.settings.user.address.form", UserAddressForm::class.java)
            checkNotNull(addr) { "UserAddressEditorFragment was restored and requires a UserAddress object" }
            userAddress = addr
            form?.let { userAddressForm = it }
        }

        // With a restored form the fields are shown at once; otherwise hideEmptyState asks the
        // presenter to load the form.
        if (this::userAddressForm.isInitialized) {
            setData(userAddressForm)
        } else {
            hideEmptyState()
        }

        updateLabel()

        // Collect events using the viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Only true values trigger a submit, and collection stops when the view lifecycle is
            // destroyed.
            viewModel.submitted.collect {
                if (it) submitForm()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the address is written here; the presenter keeps its own state through
        // restoreState.
        outState.putParcelable("vallarel.user.settings.user.address", userAddress)
    }

    private fun setupViews() {
        // The adapter starts empty; setData adds the regions once the form arrives.
        regionAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line)
        floorAdapter = FloorAdapter(requireContext())

        binding.regionValue.setAdapter(regionAdapter)
        binding.floorSpinner.setAdapter(floorAdapter)

        // When focus leaves the region field, AutoCompleteTextView runs its validator, which can
        // replace text that is not valid.
        binding.regionValue.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) (v as? AutoCompleteTextView)?.performValidation()
        }
        binding.regionValue.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            binding.regionValue.performValidation()
        }

        binding.openMapButton.setOnClickListener(this)

        // Hook Label EditText to update title via ViewModel
        binding.labelEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so the title follows the label as it is typed.
                viewModel.setTitle(s?.toString().orEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Submit when the done action is pressed on the mobile field
        binding.mobileEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitForm()
                true
            } else false
        }
    }

    private fun updateLabel() {
        // An empty label shows the placeholder string for a new address instead of a blank title.
        viewModel.setTitle(userAddress.label.ifEmpty { this.resources.getString(R.string.user_address_new_address_label) })
    }

    private fun bindAddressFields() {
        binding.labelEdit.setText(userAddress.label)
        binding.firstNameEdit.setText(userAddress.firstName)
        binding.lastNameEdit.setText(userAddress.lastName)
        binding.streetNameEdit.setText(userAddress.streetName)
        binding.streetNumberEdit.setText(userAddress.streetNumber)
        binding.additionalInfoEdit.setText(userAddress.additionalInfo)
        binding.cityEdit.setText(userAddress.city)
        binding.postCodeEdit.setText(userAddress.zip)
        binding.phoneEdit.setText(userAddress.phone)
        binding.mobileEdit.setText(userAddress.mobile)
        binding.regionValue.setText(userAddress.region)
    }

    override fun getData(): UserAddressForm = userAddressForm

    /**
     * The form is stored first because showContent, through setupRegionValidation, reads
     * userAddressForm. Each call appends regions to the adapter and adds another watcher to each
     * field.
     */
    override fun setData(data: UserAddressForm) {
        userAddressForm = data
        regionAdapter?.addAll(data.regions)
        bindFloors(data)
        showContent()
        for (field in data.allFields()) {
            attachFieldWatcher(field)
        }
    }

    override fun showContent() {
        super.showContent()
        // The region validator needs the form's regions, so it is rebuilt every time content is
        // shown.
        setupRegionValidation()
    }

    override fun reportMetaCount(meta: Meta?) {
        // no-op for the editor form
    }

    /**
     * The flag comes from the fragment's own address (this@ qualifier), not from the address
     * passed in, which the parameter shadows.
     */
    override fun showAddress(userAddress: UserAddress) {
        requireActivity().run {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("new_object_created", this@UserAddressEditorFragment.userAddress.isUnset),
            )
            finish()
        }
    }

    /**
     * Every field of the form appears in the map, and a field with no matching view maps to an
     * empty string.
     */
    override fun getAddressFields(): Map<String, String> = buildMap {
        for (field in userAddressForm.allFields()) {
            val editText = findFieldView(field)
            put(field, editText?.text?.toString().orEmpty())
        }
    }

    override fun showFieldError(field: String) {
        findFieldView(field)?.error = getString(R.string.user_address_form_field_error)
    }

    override fun showFieldValid(field: String) {
        findFieldView(field)?.error = null
    }

    /**
     * Server field errors are matched by code to a field name; codes with no matching view are
     * ignored. The base showContent is called directly, so the region validator is not rebuilt
     * here.
     */
    override fun showError(error: ApiException) {
        if (error.hasErrors()) {
            val errors = error.errors
            for (e in errors) {
                // A null code becomes "", which findFieldView maps to null, so the error is
                // skipped.
                val code = e.code ?: ""
                findFieldView(code)?.let { editText ->
                    val msgs = e.messages
                    // The first server message is shown; with no messages the generic field error
                    // is used.
                    editText.error = msgs?.firstOrNull() ?: getString(R.string.user_address_form_field_error)
                }
            }
            super.showContent()
        } else {
            super.showError(error)
        }
    }

    private fun bindFloors(data: UserAddressForm) {
        floorAdapter.setFloors(data.floors)
        floorAdapter.notifyDataSetChanged()
        // Preselects the floor the address already has; a new address has none (an empty floor), which
        // selects the first.
        binding.floorSpinner.setSelection(floorAdapter.indexOfId(userAddress.floor.ifEmpty { null }))
    }

    private fun setupRegionValidation() {
        // The region dropdown is filtered by the address's current region text.
        regionAdapter?.filter?.filter(userAddress.region)
        val regions = userAddressForm.regions
        val id = userAddress.regionId

        // The validator gets the form's regions and the address's current region id.
        regionValidator = RegionAutoCompleteValidator(regions, id)
        binding.regionValue.validator = regionValidator
    }

    private fun attachFieldWatcher(field: String) {
        // Each field's container is found by a tag equal to the field name. Only fields listed by
        // the form are made visible here.
        val container = binding.root.findViewWithTag<View>(field)
        container.visibility = View.VISIBLE
        // A field with no EditText, such as "floor", is only made visible and gets no watcher.
        val editText = findFieldView(field) ?: return
        // Required fields are marked before the watcher is attached.
        if (userAddressForm.containsRequiredField(field)) {
            editText.markAsRequired()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is sent to the presenter, which reports back through showFieldError
                // or showFieldValid.
                presenter?.validateField(field, s?.toString().orEmpty())
            }
        })
    }

    /**
     * This maps form field names to views; "region_id" maps to the region autocomplete, and any
     * unknown name gives null.
     */
    private fun findFieldView(field: String): EditText? = when (field) {
        "label" -> binding.labelEdit
        "first_name" -> binding.firstNameEdit
        "last_name" -> binding.lastNameEdit
        "street_name" -> binding.streetNameEdit
        "street_number" -> binding.streetNumberEdit
        "additional_info" -> binding.additionalInfoEdit
        "city" -> binding.cityEdit
        "zip" -> binding.postCodeEdit
        "phone" -> binding.phoneEdit
        "mobile" -> binding.mobileEdit
        "region_id" -> binding.regionValue
        else -> null
    }

    /**
     * Errors are read right after validateAllFields, so the result is whatever errors the views
     * hold when the loop runs. One non-empty error is enough to fail.
     */
    private fun isFormValid(): Boolean {
        presenter?.validateAllFields()
        for (field in userAddressForm.allFields()) {
            val error = findFieldView(field)?.error
            if (!error.isNullOrEmpty()) return false
        }
        return true
    }

    private fun focusFirstInvalidField() {
        // Focus goes to the first field with an error, in the order given by allFields.
        for (field in userAddressForm.allFields()) {
            val editText = findFieldView(field) ?: continue
            if (editText.error != null) {
                editText.requestFocus()
                break
            }
        }
    }

    private fun submitForm() {
        if (!this::userAddressForm.isInitialized) return
        if (isFormValid()) {
            submitAddress()
            binding.regionValue.resetSystemBars()
        } else {
            focusFirstInvalidField()
        }
    }

    /**
     * Unlike getAddressFields, a field with no view maps to null here rather than "".
     */
    private fun submitAddress() {
        val fields = buildMap {
            for (field in userAddressForm.allFields()) {
                put(field, findFieldView(field)?.text?.toString())
            }
        }.toMutableMap()

        // The floor is taken from the spinner's selected item rather than from a text field.
        fields["floor"] = floorAdapter.getItem(binding.floorSpinner.selectedItemPosition).value
        // While the region view is visible, region_id is replaced by the id the validator chose
        // instead of the typed text.
        if (binding.regionValue.visibility == View.VISIBLE) {
            fields["region_id"] = regionValidator?.getSelectedRegionId()?.toString()
        }

        // The original address and the form go with the values so the presenter can tell what it
        // is saving.
        presenter?.saveAddress(userAddress, fields, userAddressForm)
    }

    /**
     * This override does not change any view; it asks the presenter to load the form.
     */
    override fun hideEmptyState() {
        presenter?.loadAddressForm()
    }

    override fun onStart() {
        super.onStart()

        // This restores the listeners and validator that onStop removes; regionValidator may still
        // be null if the form has not loaded.
        binding.regionValue.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) (v as? AutoCompleteTextView)?.performValidation()
        }
        binding.regionValue.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            binding.regionValue.performValidation()
        }
        binding.regionValue.validator = regionValidator
    }

    override fun onStop() {
        super.onStop()

        // Removing the listeners while stopped keeps validation from running on a field that is
        // not visible.
        binding.regionValue.onFocusChangeListener = null
        binding.regionValue.onItemClickListener = null
        binding.regionValue.validator = null
        binding.regionValue.onFocusChangeListener = null
        binding.regionValue.onItemClickListener = null
        binding.regionValue.validator = null
    }

    override fun onClick(view: View) {
        // Only the map button is handled; any other clicked view is ignored.
        if (view.id == R.id.open_map_button) {
            SnackbarWrapper.makeWithText(view, "Open Map clicked").dismiss()
        }
    }

    companion object
}

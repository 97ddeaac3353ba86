/*
 * Shows an editable form for one user address, pre-filled from the address passed in the
 * arguments, and submits the field values through the presenter. Setup follows lifecycle order:
 * onCreate gets the view model, onViewCreated binds views and builds the validator and region
 * adapter, and onActivityCreated takes the address, then either asks the presenter for the form or
 * reapplies one it already holds. setData stores the form, fills the region list and calls
 * onFormLoaded to wire the region validator and bind the form to the validator. A successful save
 * reports the result to the host activity and finishes it.
 */
package gr.vallarel.ui.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.helpers.ViewHelper;
import gr.vallarel.core.snackbar.Snackbars;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.TextWatcherAdapter;
import gr.vallarel.ui.userprofile.presenters.UserAddressEditorPresenter;
import gr.vallarel.ui.userprofile.presenters.UserAddressEditorView;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import vallarel.sdk.SdkError;
import vallarel.sdk.data.local.NotificationSettingsCache;
import vallarel.sdk.model.Region;
import vallarel.sdk.model.UserAddress;
import vallarel.sdk.model.UserAddressForm;

/**
 * This Fragment allows the user to edit or add user's address data. <p/>
 * If a new address must be added the passed object only needs to be new.
 */
public class UserAddressEditorFragment extends BaseFragment<UserAddressEditorView, UserAddressEditorPresenter>
        implements UserAddressEditorView, View.OnClickListener {
    @BindView(R.id.label_edit)
    EditText mLabelEditText;
    @BindView(R.id.first_name_edit)
    EditText mFirstNameEditText;
    @BindView(R.id.last_name_edit)
    EditText mLastNameEditText;
    @BindView(R.id.open_map_button)
    ImageButton mOpenMapButton;
    @BindView(R.id.street_name_edit)
    EditText mStreetNameEditText;
    @BindView(R.id.street_number_edit)
    EditText mStreetNumberEditText;
    @BindView(R.id.additional_info_edit)
    EditText mAdditionalInfoEditText;
    @BindView(R.id.city_edit)
    EditText mCityEditText;
    @BindView(R.id.zip_edit)
    EditText mZipEditText;
    @BindView(R.id.region_value)
    AutoCompleteTextView mRegionText;
    @BindView(R.id.phone_edit)
    EditText mPhoneEditText;
    @BindView(R.id.mobile_edit)
    EditText mMobileEditText;

    javax.inject.Provider<NotificationSettingsCache> settingsCacheProvider;
    EventLogger eventBus;

    /**
     * The address being edited; its isNew() decides the created or updated flag sent back on save.
     */
    private UserAddress address;
    /**
     * Form description holding regions plus required and optional field lists; null until it is
     * loaded or restored.
     */
    private UserAddressForm form;
    private AddressFormValidator formValidator;
    private RegionValidator regionValidator;
    private FormAutofillCallback autofillCallback;
    private ArrayAdapter<Region> regionAdapter;
    private UserAddressEditorViewModel viewModel;
    /**
     * Mirrors each edit of the label field into the toolbar title while the user types.
     */
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            mToolbar.setTitle(sequence);
        }
    };

    private final TextView.OnEditorActionListener
            editorActionListener = this::onEditorAction;

    /**
     * Stores the address under "user_address", the key onActivityCreated reads it back from on a
     * fresh start.
     */
    public static Fragment newInstance(UserAddress userAddress) {
        final Fragment fragment = new UserAddressEditorFragment();
        final Bundle args = AnalyticsParams.build(param -> param.putParcelable("user_address", userAddress));
        fragment.setArguments(args);
        return fragment;
    }


    private void setupRegionField() {
        // The dropdown is filtered by the address's current region text, and the validator is
        // built from the form's regions and the address's region id, so both address and form must
        // be set first.
        regionAdapter.getFilter().filter(address.region);
        regionValidator = new RegionValidator(form.regions, address.regionId);
        mRegionText.setValidator(regionValidator);
    }

    private void setSanitizedText(EditText textField, String value) {
        // Replaces the whole content, from 0 to its length, so a null value clears the field to an
        // empty string rather than leaving old text behind.
        textField.getText().replace(0, textField.length(), nullToEmpty(value));
    }

    private void populateFields() {
        setSanitizedText(mLabelEditText, address.label);
        setSanitizedText(mFirstNameEditText, address.firstName);
        setSanitizedText(mLastNameEditText, address.lastName);
        setSanitizedText(mStreetNameEditText, address.streetName);
        setSanitizedText(mStreetNumberEditText, address.streetNumber);
        setSanitizedText(mAdditionalInfoEditText, address.additionalInfo);
        setSanitizedText(mCityEditText, address.city);
        setSanitizedText(mZipEditText, address.zip);
        setSanitizedText(mPhoneEditText, address.phone);
        setSanitizedText(mMobileEditText, address.mobile);
        mRegionText.setText(address.region);
    }

    private String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private void setupViews() {
        requireActivity().getWindow().setStatusBarColor(
                ViewUtils.resolveColorAttr(requireActivity(),
                        R.attr.colorSurfacePrimary));

        // ViewModelProvider on this fragment returns the same instance as the viewModel field set
        // in onCreate, so the validator and submitForm share one view model.
        formValidator = new AddressFormValidator(mRootView, new androidx.lifecycle.ViewModelProvider(this).get(UserAddressEditorViewModel.class), getString(R.string.user_address_form_field_error), eventBus);
        regionAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line);
        mRegionText.setAdapter(regionAdapter);
        // Leaving the region field runs its validator, as does picking a dropdown item.
        mRegionText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                ((AutoCompleteTextView) view).performValidation();
            }
        });
        mRegionText.setOnItemClickListener(this::onRegionItemSelected);
        mOpenMapButton.setOnClickListener(this);
        mLabelEditText.addTextChangedListener(textWatcher);
        // Only the last field, mobile, reacts to the keyboard's Done action.
        mMobileEditText.setOnEditorActionListener(editorActionListener);
    }

    private void onRegionItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        mRegionText.performValidation();
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Other actions return false so the default IME handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm();
            return true;
        }
        return false;
    }

    private void submitForm() {
        // Old errors are cleared first so only the errors of this check are shown.
        formValidator.clearErrors();
        if (viewModel.isValid()) {
            saveAddress();
            // The keyboard is hidden only after a valid submit; an invalid form keeps it open.
            getBaseActivity().hideKeyboard(mRegionText.getWindowToken());
        } else {
            formValidator.showErrors();
        }
    }

    private void saveAddress() {
        final Map<String, String> fields = new HashMap<>();
        // Required fields are collected first and optional ones second into one map; the last
        // argument is the only difference between the two calls.
        formValidator.collectValues(form.requiredFields, fields, false);
        formValidator.collectValues(form.optionalFields, fields, true);
        // region_id is sent only while the region field is shown; a selected id of 12, for
        // example, is put as the string "12".
        if (mRegionText.getVisibility() == View.VISIBLE) {
            fields.put("region_id", Long.toString(regionValidator.getSelectedRegionId().longValue()));
        }
        ((UserAddressEditorPresenter) presenter).submitAddress(address, fields, form);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added before this fragment's menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_user_address_editor_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_address) {
            submitForm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(SdkError error) {
        // Field validation errors stay on the form: they are shown next to the fields and the form
        // state is restored with the base onFormLoaded, not this class's override, so the region
        // field and form binding are not redone.
        if (error.isValidationError()) {
            formValidator.showServerErrors(error.getFieldErrors());
            super.onFormLoaded();
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onFormLoaded() {
        super.onFormLoaded();
        setupRegionField();
        formValidator.bindForm(form);
    }

    @Override
    public void showLoading() {
        // Asks the presenter for the form; onActivityCreated calls this when no form is held.
        presenter.loadForm();
    }

    @Override
    public void onAddressSaved(UserAddress userAddress) {
        final Activity activity = getBaseActivity();
        // The list screen reads new_object_created to choose between its created and updated
        // messages.
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("user_address", userAddress)
                .putExtra("new_object_created", address.isNew()));
        activity.finish();
    }

    private void updateTitle() {
        // An empty or null label shows the new address string as the title.
        final String title = TextUtils.isEmpty(address.label) ? getResources().getString(R.string.user_address_new_address_label) : address.label;
        setTopBar(ToolbarHelper.create(requireActivity(), title));
    }

    @Override
    public UserAddressEditorPresenter createPresenter() {
        return new UserAddressEditorPresenter(settingsCacheProvider.get());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_user_address_editor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh start the address comes from the arguments and fills the fields; after
        // recreation presenter state, form and address come from the saved bundle.
        if (savedInstanceState == null) {
            address = getArguments().getParcelable("user_address");
            populateFields();
        } else {
            presenter.restoreState(savedInstanceState);
            form = savedInstanceState.getParcelable("vallarel.user.settings.user.address.form");
            address = savedInstanceState.getParcelable("vallarel.user.settings.user.address");
        }

        // Without a form the presenter is asked for one; with one, setData reapplies it to the new
        // views.
        if (form == null) {
            showLoading();
        } else {
            setData(form);
        }
        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onActivityCreated reads on recreation.
        outState.putParcelable("vallarel.user.settings.user.address", address);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(UserAddressEditorViewModel.class);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Undoes the autofill callback set in onResume.
     */
    @Override
    public void onPause() {
        // AutofillManager exists only from API 26, so the callback is registered and unregistered
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().getSystemService(AutofillManager.class).unregisterCallback(autofillCallback);
        }
        super.onPause();
    }

    /**
     * Undoes the listeners set in setupViews.
     */
    @Override
    public void onDestroyView() {
        mLabelEditText.removeTextChangedListener(textWatcher);
        mRegionText.setOnFocusChangeListener(null);
        mRegionText.setOnItemClickListener(null);
        mRegionText.setValidator(null);
        formValidator.release();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.open_map_button) {
            // The click only shows a snackbar on the fragment's view.
            ViewHelper.doWithView(getView(), v -> Snackbars.makeText(v, "Open Map clicked").show());
        }
    }

    @Override
    public void setData(UserAddressForm form) {
        this.form = form;
        // addAll appends, so each call adds the form's regions to those already in the adapter.
        regionAdapter.addAll(form.regions);
        onFormLoaded();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A new callback is made on each resume with the current validator, and onPause
            // unregisters it.
            autofillCallback = new FormAutofillCallback(formValidator);
            getContext().getSystemService(AutofillManager.class).registerCallback(autofillCallback);
        }
    }
}

/*
 * Finds the twelve form views in the given root view and stores each in its field on the editor
 * fragment; unbind sets all twelve back to null. Each lookup throws if the id is absent or the
 * view has another type, with the quoted field name in the message, so the layout must contain
 * every one of these ids.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserAddressEditorFragment_ViewBinding implements Unbinder {
    private UserAddressEditorFragment target;

    public UserAddressEditorFragment_ViewBinding(UserAddressEditorFragment target, View source) {
        // target is kept so unbind can later clear the fields of the same fragment.
        this.target = target;

        target.mLabelEditText = Utils.findRequiredViewAsType(source, R.id.label_edit, "field 'mLabelEditText'", EditText.class);
        target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field 'mFirstNameEditText'", EditText.class);
        target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name_edit, "field 'mLastNameEditText'", EditText.class);
        target.mOpenMapButton = Utils.findRequiredViewAsType(source, R.id.open_map_button, "field 'mOpenMapButton'", ImageButton.class);
        target.mStreetNameEditText = Utils.findRequiredViewAsType(source, R.id.street_name_edit, "field 'mStreetNameEditText'", EditText.class);
        target.mStreetNumberEditText = Utils.findRequiredViewAsType(source, R.id.street_number_edit, "field 'mStreetNumberEditText'", EditText.class);
        target.mAdditionalInfoEditText = Utils.findRequiredViewAsType(source, R.id.additional_info_edit, "field 'mAdditionalInfoEditText'", EditText.class);
        target.mCityEditText = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'mCityEditText'", EditText.class);
        target.mZipEditText = Utils.findRequiredViewAsType(source, R.id.zip_edit, "field 'mZipEditText'", EditText.class);
        // The region field is looked up as AutoCompleteTextView, matching the fragment's field
        // type; a view of another type at this id fails the type check.
        target.mRegionText = Utils.findRequiredViewAsType(source, R.id.region_value, "field 'mRegionText'", AutoCompleteTextView.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEditText'", EditText.class);
        target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mMobileEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        UserAddressEditorFragment target = this.target;
        // A second call throws instead of clearing again, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder no longer refers to the fragment.
        this.target = null;

        target.mLabelEditText = null;
        target.mFirstNameEditText = null;
        target.mLastNameEditText = null;
        target.mOpenMapButton = null;
        target.mStreetNameEditText = null;
        target.mStreetNumberEditText = null;
        target.mAdditionalInfoEditText = null;
        target.mCityEditText = null;
        target.mZipEditText = null;
        target.mRegionText = null;
        target.mPhoneEditText = null;
        target.mMobileEditText = null;
    }
}

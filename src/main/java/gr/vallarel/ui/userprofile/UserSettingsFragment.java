/*
 * Shows the signed-in user's settings screen: a header with avatar, username and a plus-member
 * badge, above a RecyclerView of settings rows built from the user held in UserSessionStore.
 * ButterKnife binds the views in onViewCreated. onActivityCreated then restores session state,
 * wires the close button and list layout, and registers the profile-update receiver. setData,
 * updateUser and onError all funnel into populateViews, which rebuilds the header and replaces the
 * list adapter each time. Row clicks and spinner choices come back through onClick and
 * onItemSelected, which log analytics and write to UserSessionStore. Account deletion runs from an
 * info dialog to requestAccountDeletion, then onDeleteVerificationResult picks code or no-code
 * confirmation, and onAccountDeleted returns to home.
 */
package gr.vallarel.ui.userprofile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.niobiumlabs.android.apps.vallarel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.vallarel.analytics.params.AnalyticsParams;
import app.ui.AnalyticsLogger;
import gr.vallarel.common.routing.IntentRouter;
import gr.vallarel.ui.userprofile.adapters.UserSettingsAdapter;
import gr.vallarel.ui.userprofile.adapters.model.UserActionSetting;
import gr.vallarel.ui.userprofile.adapters.model.UserAttribute;
import gr.vallarel.ui.userprofile.adapters.model.UserSpinnerSetting;
import gr.vallarel.utils.SettingChangeHandler;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import vallarel.sdk.SdkError;
import vallarel.sdk.model.User;
import vallarel.sdk.router.GoToHome;

/**
 * This fragment is being used from {@link UserSettingsActivity} as its content and shows user's settings items
 * such as address management, email notifications and so on.
 */
public class UserSettingsFragment extends BaseUserProfileFragment implements SettingChangeHandler.SettingChangeCallback, View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Constraint root of the header; hideVallarelPlus clones and rewrites its constraints to
     * re-anchor the username.
     */
    @BindView(R.id.user_settings_appbar)
    ConstraintLayout mAppBarLayout;

    @BindView(R.id.user_settings_close_button)
    ImageButton mCloseButton;

    /**
     * Frame around the avatar whose background marks plus membership; showVallarelPlus sets it and
     * hideVallarelPlus clears it.
     */
    @BindView(R.id.user_image_container)
    FrameLayout mAvatarContainer;

    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;

    @BindView(R.id.user_name_large)
    TextView mUserNameLarge;

    @BindView(R.id.user_settings_list)
    RecyclerView mSettingsList;

    @BindView(R.id.user_vallarel_plus_icon)
    ImageView mVallarelPlusIconView;

    @BindView(R.id.user_vallarel_plus_label)
    TextView mVallarelPlusLabelView;

    /**
     * Used only by onAccountDeleted to build the home-screen intent.
     */
    IntentRouter router;

    /**
     * Receives every screen, event and action log this fragment emits, from lifecycle callbacks
     * and click or selection handlers.
     */
    AnalyticsLogger analytics;

    public static Fragment newInstance() {
        return new UserSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_settings;
    }

    @Override
    protected void initUserReceiver() {
        // The receiver is built once and kept, so repeated calls do not replace the instance
        // registered in onActivityCreated.
        if (userReceiver == null) {
            userReceiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the profile-updated action triggers a refresh; any other action
                    // delivered to this receiver is ignored.
                    if ("gr.vallarel.action.USER_PROFILE_UPDATED".equals(intent.getAction())) {
                        handleUserUpdate(intent);
                    }
                }

                protected void handleUserUpdate(Intent intent) {
                    // Reads the extra under the same "user" key that saveUser writes.
                    User user = intent.getParcelableExtra("user");

                    // A broadcast without a user extra changes nothing on screen.
                    if (user != null) {
                        setData(user);
                    }
                }
            };
        }
    }

    @Override
    public void notifyUserLoaded() {
        // Announces the load with a bare action and no extras, unlike saveUser's update broadcast,
        // which carries the user.
        broadcastManager.sendBroadcast(new Intent("gr.vallarel.action.USER_PROFILE_LOADED"));
    }

    @Override
    public void setData(User user) {
        // Redraws from UserSessionStore's current user rather than from the passed user.
        populateViews();
    }

    @Override
    public void saveUser(User user) {
        // A null user is dropped without a redraw or a broadcast.
        if (user != null) {
            // Redraws first; the broadcast that follows is also caught by this fragment's own
            // receiver, whose setData redraws once more.
            updateUser(user);

            Intent updateIntent = new Intent("gr.vallarel.action.USER_PROFILE_UPDATED");
            updateIntent.putExtra("user", user); // send user's data
            broadcastManager.sendBroadcast(updateIntent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Session state is restored only when the fragment is being recreated; a fresh start keeps
        // the store as it is.
        if (savedInstanceState != null) {
            UserSessionStore.restoreState(savedInstanceState);
        }

        // Needs the ButterKnife-bound fields, which are set because onViewCreated runs before
        // onActivityCreated in the fragment lifecycle.
        setupViews();

        broadcastManager.registerReceiver(userReceiver, new IntentFilter("gr.vallarel.action.USER_PROFILE_UPDATED"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Displays user's settings items
     *
     * @param user user from where the data will be populated
     */
    private void populateSettings(User user) {
        // With no user the current adapter, if any, stays in place.
        if (user == null) {
            return;
        }

        // A raw list that mixes attribute, spinner and action rows; the order of the adds is the
        // order shown on screen.
        List items = new ArrayList<>();
        // Missing email or phone is shown as an empty string instead of null.
        items.add(new UserAttribute(getString(R.string.user_settings_email_prefix), user.email == null ? "" : user.email));
        items.add(new UserAttribute(getString(R.string.user_settings_phone_prefix), user.mobile == null ? "" : user.mobile));

        // add the birth-year selection
        List<String> birthYears = new ArrayList<>();
        // Stays -1 when the stored birth year is outside the offered range and is passed to the
        // spinner as the selection.
        int selectedYear = -1;

        // populate birth years starting from 100 years ago up to 6 years ago
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the spinner offers Y-100 through Y-6, which is 95 years plus the
        // blank entry, 96 entries in all.
        int maxYear = currentYear - 6;
        int minYear = currentYear - 100;

        // Any year outside the range, such as 0, leaves selectedYear at -1.
        boolean validBirthyear = user.birthyear >= minYear && user.birthyear <= maxYear;
        // The blank entry takes index 0, which is why each real year is shifted up by one.
        birthYears.add(""); // add a default selection for virtual 'no birth year'

        for (int i = minYear; i <= maxYear; i++) {
            birthYears.add(Integer.toString(i));

            if (validBirthyear && user.birthyear == i) {
                // Example: a birth year of minYear+3 sits at index 4, because the blank is at 0
                // and minYear itself at 1.
                selectedYear = i - minYear + 1; //add 1 for default selection
            }
        }

        items.add(new UserSpinnerSetting(R.id.user_birth_year_setting, getString(R.string.user_settings_birth_prefix),
                birthYears, selectedYear));

        // add gender selection
        items.add(new UserSpinnerSetting(R.id.user_gender_setting, getString(R.string.user_settings_gender_prefix),
                Arrays.asList(getResources().getStringArray(R.array.gender_options)), getGenderIndex(user)));

        items.add(new UserActionSetting(R.id.user_setting_addresses_id,
                getString(R.string.user_settings_addresses_prefix)));

        items.add(new UserActionSetting(R.id.user_setting_email_id,
                getString(R.string.user_settings_notifications_prefix)));

        items.add(new UserActionSetting(R.id.user_setting_themes_id,
                getString(R.string.user_settings_theme_customizations_prefix)));

        // A fresh adapter replaces the old one on every populate; this fragment serves as click
        // listener and, through SettingChangeHandler, as selection callback.
        mSettingsList.setAdapter(new UserSettingsAdapter(requireContext(), getLayoutInflater(),
                dependencyProvider.get(), items, this, new SettingChangeHandler(this), true));
    }

    /**
     * Converts user's gender to an index corresponding to default values defined in {@link R.array#gender_options}
     *
     * @param user user from where the data will be derived
     * @return the corresponding index
     */
    private int getGenderIndex(User user) {
        // Female is checked before male; a user who is neither maps to index 2, the third option.
        if (user.isFemale()) {
            return 0;
        } else if (user.isMale()) {
            return 1;
        }

        return 2;
    }

    /**
     * Updates the birthyear attribute for the current user
     *
     * @param selectedBirthyear birthyear selection
     */
    private void onBirthYearSelected(String selectedBirthyear) {
        // Passes the chosen spinner text as the year, which is "" when the leading blank entry is
        // picked.
        UserSessionStore.updateUserAttributes("", selectedBirthyear);
        // Choosing the blank entry logs "settings/birth//click".
        analytics.logAction("user_profile", String.format(Locale.US, "settings/birth/%s/click", selectedBirthyear), null);
    }

    /**
     * Updates the gender attribute for the current user
     *
     * @param selectedGender gender selection e.g Male/Female etc
     */
    private void onGenderSelected(String selectedGender) {
        Resources res = getResources();
        String currentGender;

        // Matches the chosen display text case-insensitively against the localized female and male
        // strings; any other text maps to "no_selection".
        if (selectedGender.equalsIgnoreCase(res.getString(R.string.user_settings_female_gender))) {
            currentGender = "female";
        } else if (selectedGender.equalsIgnoreCase(res.getString(R.string.user_settings_male_gender))) {
            currentGender = "male";
        } else {
            currentGender = "no_selection";
        }

        // The analytics action is logged before the store is updated, and a null birth year goes
        // to the store.
        analytics.logAction("user_profile", String.format(Locale.US, "settings/gender/%s/click", currentGender), null);

        UserSessionStore.updateUserAttributes(currentGender, null);
    }

    /**
     * Navigates to the corresponding {@code setting}'s fragment
     *
     * @param activity The {@link UserSettingsActivity} inside which to show the new fragment
     * @param setting The current selected setting
     */
    private void navigateToSetting(UserSettingsActivity activity, UserActionSetting setting) {
        // Row ids are the ones given to the UserActionSetting rows in populateSettings; any other
        // id does nothing.
        if (setting.getId() == R.id.user_setting_addresses_id) {
            analytics.logEvent("address_click");
            activity.navigateTo("vallarel.tag.user.addresses.fragment", true, null);
        } else if (setting.getId() == R.id.user_setting_email_id) {
            analytics.logEvent("notification_settings_click");
            activity.navigateTo("vallarel.tag.user.email.notifications.fragment", true, null);
        } else if (setting.getId() == R.id.user_setting_themes_id) {
            analytics.logEvent("preferences_settings_theme_click");
            activity.navigateTo("vallarel.tag.user.preferences.theme.fragment", true, null);
        }
    }

    /**
     * Populates the avatar, the user name and the settings list from the current user.
     * If the user is a Vallarel Plus member, it shows the Vallarel Plus logo and adds a background around
     * the user's avatar, otherwise it hides the logo and anchors the user name to the bottom of the app bar.
     */
    protected void populateViews() {
        // Always reads the store's current user, so every caller shows the same data whatever user
        // it was handed.
        User user = UserSessionStore.getUser();

        // A null or empty avatar URL shows the default image directly; the default is also passed
        // to loadImage.
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            ImageViewKt.loadImage(mUserAvatar, user.avatar, R.drawable.icn_default_profile_image);
        } else {
            mUserAvatar.setImageResource(R.drawable.icn_default_profile_image);
        }

        // A null user shows an empty name, the non-plus header and leaves the list unchanged.
        mUserNameLarge.setText(user == null ? "" : user.username);
        if (user != null && user.isPlusMember) {
            showVallarelPlus();
        } else {
            hideVallarelPlus();
        }

        populateSettings(user);
    }

    private void hideVallarelPlus() {
        mVallarelPlusIconView.setVisibility(View.GONE);
        mVallarelPlusLabelView.setVisibility(View.GONE);
        mAvatarContainer.setBackground(null);

        // anchor the user name to the bottom of the app bar
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the current constraints so that only the username's bottom connection is
        // changed when applied.
        constraintSet.clone(mAppBarLayout);
        constraintSet.connect(R.id.user_name_large, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(mAppBarLayout);
    }

    private void showVallarelPlus() {
        mVallarelPlusIconView.setVisibility(View.VISIBLE);
        mVallarelPlusLabelView.setVisibility(View.VISIBLE);
        // The background set here is removed again by hideVallarelPlus.
        mAvatarContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.user_avatar_vallarel_plus_bg, null));
    }

    /**
     * This method displays a dialog explaining the account deletion to the User.
     */
    private void showDeleteAccountDialog() {
        // Both buttons call back into this fragment's DialogInterface onClick, where positive
        // starts the deletion request.
        new MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_AccountDeletion).setTitle(R.string.user_settings_delete_account_info_title)
                .setMessage(R.string.user_settings_delete_account_info_content)
                .setPositiveButton(R.string.user_settings_continue, this)
                .setNegativeButton(R.string.user_settings_delete_cancel, this)
                .create().show();
    }

    /**
     * Opens the verification route in order to delete user's account
     */
    private void requestDeleteVerification() {
        // The verification dialog hands the entered code to deleteAccountWithCode.
        AccountDeletionVerificationDialog.Companion.newInstance().showWithCallback(getParentFragmentManager(), this::deleteAccountWithCode);
    }

    private void deleteAccountWithoutCode() {
        // A null code asks the store to confirm deletion without verification.
        UserSessionStore.confirmAccountDeletion(null);
    }

    private void deleteAccountWithCode(String verificationCode) {
        UserSessionStore.confirmAccountDeletion(verificationCode);
    }

    /**
     * Initializes the view components and setup the event handlers
     */
    private void setupViews() {
        // Only the close button is wired here; row, logout and delete clicks reach onClick because
        // each new adapter receives this fragment as listener.
        mCloseButton.setOnClickListener(this);

        mSettingsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onError(SdkError sdkError) {
        super.onError(sdkError);
        // Redrawing after an error resets the header and spinner selections to the values held in
        // the store.
        populateViews();
    }

    @Override
    public void showNoConnection() {
        // Skips the no-connection UI when the fragment is not attached, such as when a click
        // arrives after detachment.
        if (isAdded()) {
            super.showNoConnection();
        }
    }

    /**
     * Updates the fragment's views to match the newly fetched {@code user}
     *
     * @param user The changed user
     */
    @Override
    public void updateUser(User user) {
        populateViews();
    }

    /**
     * Handles navigation after a successful account deletion
     *
     * @param message the message to show to the user in the next screen
     */
    @Override
    public void onAccountDeleted(String message) {
        // Leaves the settings screen first, then opens home with the message under
        // "message_on_creation".
        requireActivity().onBackPressed(); // exit Account Settings Activity.

        Intent startHomeActivity = router.createIntent(GoToHome.INSTANCE);

        startHomeActivity.putExtras(AnalyticsParams.create(
                builder -> builder.putString("message_on_creation", message)));

        startActivity(startHomeActivity);
    }

    @Override
    public void onClick(View view) {
        // May be null when detached; connectivity is checked before that null check.
        UserSettingsActivity settingsActivity = (UserSettingsActivity) getActivity();

        // Every click, including close, is blocked while offline.
        if (!getNetworkStatus().isConnected()) {
            showNoConnection();
            return;
        }

        if (settingsActivity == null) {
            return;
        }

        if (view.getId() == R.id.user_settings_logout) {
            analytics.logEvent("disconnect");
            settingsActivity.logout();
        } else if (view.getId() == mCloseButton.getId()) {
            analytics.logAction("user_profile", "settings/close/click", null);
            settingsActivity.onBackPressed();
        } else if (view.getId() == R.id.user_setting_action_container) {
            // Action rows carry their UserActionSetting in the view tag, which navigateToSetting
            // reads the id from.
            navigateToSetting(settingsActivity, (UserActionSetting) view.getTag());
        } else if (view.getId() == R.id.user_settings_delete_account) {
            showDeleteAccountDialog();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner kind is told apart by tags on the selected view; a view carrying neither tag
        // is ignored.
        if (view.getTag(R.integer.user_gender_selection_adapter_convert_view_tag) != null) {
            analytics.logEvent("sex_click");
            onGenderSelected((String) parent.getAdapter().getItem(position));
        } else if (view.getTag(R.integer.user_birth_year_selection_adapter_convert_view_tag) != null) {
            analytics.logEvent("birthdate_click");
            onBirthYearSelected((String) parent.getAdapter().getItem(position));
        }
    }

    @Override
    public void onDeleteVerificationResult(boolean userChoice) {
        // True opens the code-entry dialog; false offers deletion without a code, whose cancel
        // button routes back to onClick(DialogInterface).
        if (userChoice) {
            requestDeleteVerification();
        } else {
            new MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_AccountDeletion)
                    .setTitle(R.string.user_settings_delete_verification_title)
                    .setMessage(R.string.user_settings_delete_verification_content)
                    .setPositiveButton(R.string.user_settings_delete_account_disable, (dialog, which) -> onDeleteWithoutCodeClicked(dialog, which))
                    .setNegativeButton(R.string.user_settings_delete_cancel, this)
                    .create().show();
        }
    }

    private void onDeleteWithoutCodeClicked(DialogInterface dialog, int which) {
        deleteAccountWithoutCode();
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Dismisses for every button; positive here comes only from the info dialog, since the
        // no-code dialog's positive uses its own lambda.
        dialog.dismiss();

        if (button == DialogInterface.BUTTON_POSITIVE) {
            confirmAccountDeletion();
        } else if (button == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }

    private void confirmAccountDeletion() {
        UserSessionStore.requestAccountDeletion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, while the event in onStart is logged on every start.
        analytics.logScreenView("user/settings", requireActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.logEvent("profile_settings_loaded");
    }
}

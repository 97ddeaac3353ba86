/*
 * Lists three privacy actions (privacy policy, privacy customizations and terms) in a RecyclerView
 * and opens the matching PrivacyActivity screen when one is tapped. setupSettingsList builds
 * UserActionSetting items with fixed ids and gives them to UserSettingsAdapter, with this fragment
 * as the click listener. onClick reads the tapped view's tag back as a UserActionSetting and
 * switches on its id. Each open method logs an analytics event before it starts the activity. The
 * user and selection callbacks from the base class are left empty.
 */
package gr.vallarel.ui.userprofile

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import gr.vallarel.ui.privacy.PrivacyActivity
import gr.vallarel.ui.userprofile.adapters.UserSettingsAdapter
import gr.vallarel.ui.userprofile.adapters.model.UserActionSetting
import gr.vallarel.ui.userprofile.adapters.model.UserSetting
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.SettingChangeHandler
import javax.inject.Inject
import vallarel.sdk.model.User
import vallarel.sdk.domain.usecases.SavePrivacyPermissionsUseCase

class UserPrivacyFragment : BaseUserFragment(), View.OnClickListener, SettingChangeHandler.SettingChangeCallback {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @BindView(R.id.list)
    lateinit var settingsList: RecyclerView

    override val layoutId: Int
        get() = R.layout.fragment_user_privacy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before setupSettingsList, which reads settingsList.
        ButterKnife.bind(this, view)
        setupSettingsList()
    }

    override fun setupContent() {}

    override fun onUserLoaded(user: User?) { }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) { }

    override fun onClick(v: View?) {
        // Only taps on an action container are handled; a null view or any other id falls through.
        if (v?.id == R.id.user_setting_action_container) {
            // The tag must hold a UserActionSetting; a missing tag or a tag of another type throws
            // here.
            val setting = v.tag as UserActionSetting
            val settingId = setting.id
            // These ids must stay equal to the ones given in setupSettingsList; an id with no
            // branch does nothing.
            when (settingId) {
                2131821419L ->
                    openPrivacyPolicy()
                2131821418L ->
                    openPrivacySettings()
                2131821424L ->
                    openTerms()
            }
        }
    }

    private fun openPrivacySettings() {
        analyticsLogger.logEvent("privacy_settings_click")
        // Of the three actions, only this launch also passes an origin value. requireActivity
        // throws if the fragment is no longer attached.
        startActivity(PrivacyActivity.LAUNCHER.launchPrivacySettings(requireActivity(),
            SavePrivacyPermissionsUseCase.PrivacySettingsOrigin.PRIVACY_SETTINGS_FROM_PROFILE))
    }

    private fun openPrivacyPolicy() {
        analyticsLogger.logEvent("privacy_policy_settings_click")
        startActivity(PrivacyActivity.LAUNCHER.launchPrivacyPolicy(requireActivity()))
    }

    private fun openTerms() {
        analyticsLogger.logEvent("privacy_terms_settings_click")
        startActivity(PrivacyActivity.LAUNCHER.launchTerms(requireActivity()))
    }

    private fun setupSettingsList() {
        // The titles are read from resources each time the view is created, so they follow the
        // current locale.
        val privacyTitle = getString(R.string.user_settings_privacy_policy)
        val privacyCustomizationsTitle = getString(R.string.user_settings_privacy_customizations)
        val termsTitle = getString(R.string.user_settings_terms)

        // The setting ids are matched again in onClick
        val items : MutableList<UserSetting> = mutableListOf(
            UserActionSetting(2131821419L, privacyTitle),
            UserActionSetting(2131821418L, privacyCustomizationsTitle),
            UserActionSetting(2131821424L, termsTitle)
        )
        // The preferences provider's value is cast to VallarelPreferences; any other type throws
        // ClassCastException here.
        settingsList.adapter = UserSettingsAdapter(requireContext(), layoutInflater,
            mSharedPreferencesProvider.get() as VallarelPreferences, items, this,
            SettingChangeHandler(this), false)
        // A vertical, non-reversed layout shows the items in list order: policy, customizations,
        // then terms.
        settingsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserPrivacyFragment {
            return UserPrivacyFragment()
        }
    }
}

/*
 * Presents the dark-theme choices as four checkbox preferences and makes them act as one exclusive
 * choice. After the view is created, the fragment finds each preference by its key string,
 * registers itself as their change listener and hides the options the running Android version does
 * not support. On a change it clears all four, maps the tapped key to a night mode, an analytics
 * label and the key to re-check, then applies that mode app-wide. On resume it writes its title
 * into the activity-scoped SettingsScreenViewModel shared with other settings screens.
 */
package gr.vallarel.ui.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import app.fragment.BundleBuilder
import app.ui.AnalyticsLogger
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.SkzRadioButtonPreference
import javax.inject.Inject
import com.niobiumlabs.android.apps.vallarel.R

class ThemeSettingsFragment :
    InjectedPreferenceFragment(),
    Preference.OnPreferenceChangeListener {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Set in onCreateView and null if the preference XML has no such key, in which case every ?.
     * call below skips it.
     */
    private var enabledPreference: CheckBoxPreference? = null
    private var disabledPreference: CheckBoxPreference? = null
    private var followSystemPreference: CheckBoxPreference? = null
    private var followBatteryPreference: CheckBoxPreference? = null

    private val viewModel: SettingsScreenViewModel by activityViewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.user_theme_preferences, rootKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the list with the theme's colorBackground attribute resolved from the current
        // context.
        val background = ViewUtils.resolveColorAttr(requireContext(), android.R.attr.colorBackground)

        view.setBackgroundColor(background)

        // The screen was inflated in onCreatePreferences before this point, so these four lookups
        // can resolve.
        enabledPreference = preferenceScreen.findPreference<CheckBoxPreference>(
            resources.getString(R.string.dark_theme_enabled_preference_key)
        )
        disabledPreference = preferenceScreen.findPreference<CheckBoxPreference>(
            resources.getString(R.string.dark_theme_disabled_preference_key)
        )
        followSystemPreference = preferenceScreen.findPreference<CheckBoxPreference>(
            resources.getString(R.string.dark_theme_follow_system_preference_key)
        )
        followBatteryPreference = preferenceScreen.findPreference<CheckBoxPreference>(
            resources.getString(R.string.dark_theme_follow_battery_preference_key)
        )

        // Listeners go on every preference found, including the ones hidden just after.
        registerListeners()
        updateOptionAvailability()

        return view
    }

    // Follow system is offered from Android 10 on, follow battery only on Android 9
    private fun updateOptionAvailability() {
        followSystemPreference?.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        followBatteryPreference?.setVisible(Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
    }

    /**
     * Clears all four so that the option re-checked in onPreferenceChange is the only checked one
     * left.
     */
    private fun resetThemeOptions() {
        enabledPreference?.isChecked = false
        disabledPreference?.isChecked = false
        followSystemPreference?.isChecked = false
        followBatteryPreference?.isChecked = false
    }

    private fun registerListeners() {
        enabledPreference?.onPreferenceChangeListener = this
        disabledPreference?.onPreferenceChangeListener = this
        followSystemPreference?.onPreferenceChangeListener = this
        followBatteryPreference?.onPreferenceChangeListener = this
    }

    /**
     * Looks the preference up by the string resource id's text, casts it to
     * SkzRadioButtonPreference and does nothing when no preference has that key.
     */
    private fun checkThemeOption(res: Int) {
        (findPreference<Preference>(getString(res)) as SkzRadioButtonPreference?)?.isChecked = true
    }

    /**
     * One event per change, with a fixed item_name and status set to the mode label, e.g. "dark"
     * or "follow_battery".
     */
    private fun logThemeChange(themeValue: String) {
        val bundle = BundleBuilder.build({
            it.putString(
                "item_name",
                "user_preference_theme_mode_value_changed"
            )
                .putString("status", themeValue)
        })
        analyticsLogger.logEvent("user_preference_theme_setting_click", bundle)
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // Clearing comes before the lookup so that a stale check from the previous choice never
        // survives.
        resetThemeOptions()

        // The key picks a triple of night mode, analytics label and key resource; e.g. the
        // follow-system key gives MODE_NIGHT_FOLLOW_SYSTEM, "follow_system" and that same key to
        // re-check.
        val (nightMode, mode, themeOption) = when (preference.key) {
            getString(R.string.dark_theme_enabled_preference_key) -> {
                Triple(AppCompatDelegate.MODE_NIGHT_YES, "dark", R.string.dark_theme_enabled_preference_key)
            }
            getString(R.string.dark_theme_disabled_preference_key) -> {
                Triple(AppCompatDelegate.MODE_NIGHT_NO, "light", R.string.dark_theme_disabled_preference_key)
            }
            getString(R.string.dark_theme_follow_system_preference_key) -> {
                Triple(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                    "follow_system",
                    R.string.dark_theme_follow_system_preference_key
                )
            }
            getString(R.string.dark_theme_follow_battery_preference_key) -> {
                Triple(
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
                    "follow_battery",
                    R.string.dark_theme_follow_battery_preference_key
                )
            }
            else -> {
                // Unknown keys fall back to the light theme option
                Triple(AppCompatDelegate.MODE_NIGHT_NO, "light", R.string.dark_theme_disabled_preference_key)
            }
        }

        // The night mode is applied last because setDefaultNightMode affects the whole app and can
        // recreate started activities.
        checkThemeOption(themeOption)
        logThemeChange(mode)
        AppCompatDelegate.setDefaultNightMode(nightMode)

        // Returning true lets the framework accept and persist newValue for the tapped preference.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The view model is shared across the activity, so each resume overwrites whatever title
        // the previous screen set.
        viewModel.setTitle(resources.getString(R.string.user_settings_theme_customizations_prefix))
        analyticsLogger.logScreenView(
            "user/theme_settings",
            requireActivity()
        )
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including when the screen returns from the background, not only
        // on first load.
        analyticsLogger.logSimpleEvent("preferences_theme_settings_loaded")
    }
}

/*
 * Shows one radio-button preference per supported language, checks the one matching the current
 * locale, and on a tap stores that language and recreates the activity. Preferences come from an
 * XML screen and are matched to languages through each language's preference key resource.
 */
package gr.vallarel.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import applanguage.AppLocale
import applanguage.getSupportedLanguages
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.widgets.SkzRadioButtonPreference
import javax.inject.Inject

@AndroidEntryPoint
class AppLanguagePreferenceFragment :BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

  @Inject
  lateinit var appLanguageDataSource: AppLocale

  /**
   * Preferences missing from the screen are skipped by the safe calls; e.g. with a current
   * language code "el", only the preference whose language code is "el" ends up checked.
   */
  private fun updateRadioButtons() {
    getSupportedLanguages().forEach {
      val preference = preferenceScreen.findPreference<SkzRadioButtonPreference>(resources.getString(it.preferenceKey))
      preference?.onPreferenceChangeListener = this
      preference?.isChecked = appLanguageDataSource.locale.language == it.languageCode
    }
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.user_app_language_choice, rootKey)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = super.onCreateView(inflater, container, savedInstanceState)
    // Must run after super.onCreateView, since the preference screen is only built once
    // onCreatePreferences has run.
    updateRadioButtons()
    return root
  }

  override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
    // first throws NoSuchElementException if no supported language's key string matches the tapped
    // preference key.
    getSupportedLanguages().first { resources.getString(it.preferenceKey) == preference.key }.also { lang ->
      appLanguageDataSource.setLanguage(lang)
      updateRadioButtons()
      requireActivity().recreate()
    }
    // Returning true lets the preference accept the change after the activity restart is
    // requested.
    return true
  }
}

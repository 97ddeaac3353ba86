/*
 * Shows the video playback preference screen, restoring the cellular-playback checkbox from
 * PreferenceStore and forwarding each change to a CellularPlaybackPreference. onCreateView loads
 * the checkbox state and registers this fragment as its change listener. onResume sets the shared
 * screen title and creates the wrapper that onPreferenceChange writes to. preferenceStore must be
 * assigned before the view is created, since both onCreateView and onResume read it.
 */
package gr.vallarel.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.ViewUtils
import app.screen.base.CellularPlaybackPreference

internal class VideoPlaybackOptionsFragment : SettingsPreferenceFragmentBase(), Preference.OnPreferenceChangeListener {
    lateinit var preferenceStore: PreferenceStore
    private lateinit var playShortVideoOverCellularWrapper: CellularPlaybackPreference
    private val viewModel: SettingsScreenViewModel by activityViewModels()

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        setPreferencesFromResource(R.xml.user_video_playback_options, rootKey)
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // Returning false rejects the change, so anything other than a checkbox with a Boolean
        // value is left as it was.
        val checkBoxPreference = preference as? CheckBoxPreference ?: return false
        val newBooleanValue = newValue as? Boolean ?: return false
        checkBoxPreference.isChecked = newBooleanValue
        // The wrapper is created in onResume, so this relies on changes arriving only after the
        // fragment has resumed.
        playShortVideoOverCellularWrapper.setAllowOverCellular(newBooleanValue)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(
            ViewUtils.resolveColorAttr(requireContext(), android.R.attr.colorBackground),
        )
        view.let {
            val allowOverCellularPrefKey =
                getString(R.string.video_playback_option_key_allow_over_cellular)
            val allowOverCellularPref =
                (
                    preferenceManager.findPreference<Preference>(allowOverCellularPrefKey)
                        as CheckBoxPreference?
                )
            if (allowOverCellularPref != null) {
                allowOverCellularPref.onPreferenceChangeListener = this
            }

            if (allowOverCellularPref != null) {
                // Reads the stored value under the same key, falling back to unchecked when
                // nothing was saved.
                val prevValue = preferenceStore.getBoolean(allowOverCellularPrefKey, false)
                allowOverCellularPref.isChecked = prevValue
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        val title = resources.getString(R.string.user_settings_video_playback_options)

        viewModel.setTitle(title)
        // Rebuilt on every resume from the current store and context.
        playShortVideoOverCellularWrapper = CellularPlaybackPreference(preferenceStore, requireContext())
    }
}

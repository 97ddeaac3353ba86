package settings

import androidx.appcompat.app.AppCompatDelegate
import gr.vallarel.utils.PreferenceStore

/** The app's theme choice: the night mode that the app applies at its start. */
enum class NightMode(val mode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    FOLLOW_BATTERY(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY),
}

/** The dark-mode switch of the account screen. */
enum class DarkModeState { ON, OFF }

/**
 * The user's app settings kept in the preference store. Until the user picks a theme, the app follows the system.
 */
class AppPreferenceSettings(private val preferenceStore: PreferenceStore) {

    val nightMode: NightMode
        get() {
            val mode = preferenceStore.getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            return NightMode.entries.firstOrNull { it.mode == mode } ?: NightMode.FOLLOW_SYSTEM
        }

    fun setDarkMode(state: DarkModeState) {
        val nightMode = if (state == DarkModeState.ON) NightMode.DARK else NightMode.LIGHT
        preferenceStore.putInt(KEY_NIGHT_MODE, nightMode.mode)
    }

    private companion object {
        const val KEY_NIGHT_MODE = "night_mode"
    }
}

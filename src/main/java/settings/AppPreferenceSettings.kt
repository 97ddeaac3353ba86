package settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.niobiumlabs.android.apps.vallarel.R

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
 * The user's theme choice, kept as the theme settings screen keeps it: one checked box of its four in the default
 * preferences, under the screen's preference keys. Until the user picks a theme, the app follows the system.
 */
class AppPreferenceSettings(private val context: Context) {

    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(context)

    /** Each night mode under the key of its box on the theme screen. */
    private val keys
        get() = mapOf(
            NightMode.DARK to R.string.dark_theme_enabled_preference_key,
            NightMode.LIGHT to R.string.dark_theme_disabled_preference_key,
            NightMode.FOLLOW_SYSTEM to R.string.dark_theme_follow_system_preference_key,
            NightMode.FOLLOW_BATTERY to R.string.dark_theme_follow_battery_preference_key,
        ).mapValues { context.getString(it.value) }

    val nightMode: NightMode
        get() = keys.entries.firstOrNull { preferences.getBoolean(it.value, false) }?.key ?: NightMode.FOLLOW_SYSTEM

    /** The account screen's switch checks the dark or the light box, as the theme screen does, and clears the others. */
    fun setDarkMode(state: DarkModeState) {
        val chosen = if (state == DarkModeState.ON) NightMode.DARK else NightMode.LIGHT
        preferences.edit().apply { keys.forEach { (mode, key) -> putBoolean(key, mode == chosen) } }.apply()
    }
}

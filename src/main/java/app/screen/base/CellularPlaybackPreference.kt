/*
 * Reads and writes the allow-video-over-cellular flag in a preference store; invoking the object
 * returns that flag, which is false when unset.
 */
package app.screen.base

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.PreferenceStore

class CellularPlaybackPreference(private val preferenceStore: PreferenceStore, context: Context) : () -> Boolean {
    /**
     * The key is resolved once, at construction, from a string resource.
     */
    private val key = context.getString(R.string.video_playback_option_key_allow_over_cellular)

    override fun invoke(): Boolean = preferenceStore.getBoolean(key, false)

    fun setAllowOverCellular(allow: Boolean) {
        preferenceStore.putBoolean(key, allow)
    }
}

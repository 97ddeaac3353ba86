/*
 * Loads a set of event names from app settings and answers whether a given name is in it.
 * initialize fetches the set and turns checking on once the set is non-empty; until then,
 * isBlockedEvent returns false for every name.
 */
package tordadex

import com.facebook.FacebookSdk
import lb.n0_2
import com.facebook.internal.FetchedAppSettingsManager
import crash.shield.a_2

object TordaDex {
    private var enabled = false
    private var blockedEvents: Set<String> = HashSet()

    @JvmStatic
    fun initialize() {
        if (a_2.d(TordaDex::class.java)) {
            return
        }
        try {
            // Fetch blocklist
            fetchBlocklist()

            // Enable once blocked events are known
            if (!blockedEvents.isNullOrEmpty()) {
                enabled = true
            }
        } catch (t: Throwable) {
            a_2.b(t, TordaDex::class.java)
        }
    }

    @JvmStatic
    fun isBlockedEvent(eventName: String): Boolean {
        if (a_2.d(TordaDex::class.java)) {
            return false
        }
        try {
            // If anything here throws, the Throwable goes to a_2.b and the method falls through to
            // return false.
            if (!enabled) {
                return false
            }
            return blockedEvents.contains(eventName)
        } catch (t: Throwable) {
            a_2.b(t, TordaDex::class.java)
        }
        return false
    }

    private fun fetchBlocklist() {
        if (a_2.d(this)) {
            return
        }
        try {
            val appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            // A null settings object or a null parsed set leaves the previous set in place.
            appSettings?.also { n0_2.m(appSettings.c())?.let {
                blockedEvents = it
            } }
        } catch (t: Throwable) {
            a_2.b(t, this)
        }
    }
}

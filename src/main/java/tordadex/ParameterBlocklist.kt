/*
 * Keeps a set of parameter keys read from app settings and strips them from event bundles.
 * initialize fetches and parses the set, and it enables stripping only when the set is non-empty.
 * Every method returns early when a_2.d reports true and passes any Throwable to a_2.b.
 */
package tordadex

import android.os.Bundle
import com.facebook.FacebookSdk
import lb.n0_2
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray
import crash.shield.a_2

object ParameterBlocklist {
    private var enabled: Boolean = false
    private var blockedParams: HashSet<String>? = HashSet()

    @JvmStatic
    fun initialize() {
        if (a_2.d(ParameterBlocklist::class.java)) {
            return
        }
        try {
            // Once enabled, later calls skip the fetch; an empty result leaves stripping disabled,
            // so the next call tries again.
            if (enabled) {
                return
            }
            fetchBlocklist()
            enabled = !blockedParams!!.isEmpty()
        } catch (t: Throwable) {
            a_2.b(t, ParameterBlocklist::class.java)
        }
    }

    private fun fetchBlocklist() {
        if (a_2.d(this)) {
            return
        }
        try {
            // If queryAppSettings returns null, the previous set is kept.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (settings != null) {
                blockedParams = parseBlocklist(settings.b())
            }
        } catch (t: Throwable) {
            a_2.b(t, this)
        }
    }

    private fun parseBlocklist(paramValues: JSONArray): HashSet<String>? {
        if (a_2.d(this)) {
            return null
        }
        try {
            try {
                // A null result or a parse exception yields an empty set, which keeps stripping
                // disabled.
                return n0_2.m(paramValues) ?: HashSet()
            } catch (e: Exception) {
                return HashSet()
            }
        } catch (t: Throwable) {
            a_2.b(t, this)
            return null
        }
    }

    @JvmStatic
    fun removeBlockedParams(parameters: Bundle?) {
        if (a_2.d(ParameterBlocklist::class.java)) {
            return
        }
        try {
            // With blocked keys {"a"} and a bundle holding a and b, only b remains; blocked keys
            // absent from the bundle change nothing.
            if (enabled && parameters != null) {
                for (key in blockedParams!!) {
                    parameters.remove(key)
                }
            }
        } catch (t: Throwable) {
            a_2.b(t, ParameterBlocklist::class.java)
        }
    }
}

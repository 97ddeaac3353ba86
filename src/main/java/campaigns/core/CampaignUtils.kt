/*
 * Two top-level helpers: one reports whether a spoken-feedback accessibility service is running,
 * the other turns identity change data into Identifiers and throws for other change types.
 */
package campaigns.core

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import identity.Identifiers
import sdk.logging.Logger
import userstate.ChangeType
import userstate.UserStateData

/**
 * Return true if talkback is enabled
 */
@Suppress("UNUSED")
fun isTalkbackEnabled(context: Context): Boolean {
    return try {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The spoken-feedback service list is queried only when accessibility is on, and any one
        // such service counts as talkback enabled.
        if (manager.isEnabled) {
            val listOfServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            listOfServices.isNotEmpty()
        } else {
            false
        }
    } catch (e: Throwable) {
        // Any failure, such as a failed service lookup or cast, is logged and read as disabled.
        Logger.print(1, e) { "CAMPAIGNS_CORE_1.3.1_Utils isTalkbackEnabled(): Error while checking screen reader status" }
        false
    }
}

@Throws(IllegalStateException::class)
fun mapUserIdentifiers(userStateData: UserStateData): Identifiers {
    // Other change types are rejected with IllegalStateException before any data is read.
    if (userStateData.type !in arrayOf(ChangeType.USER_IDENTITY_SET, ChangeType.USER_IDENTITY_UPDATED, ChangeType.USER_UNIQUE_ID_SET)) {
        throw IllegalStateException("Cannot map data with ${userStateData.type} to UserIdentifiers")
    }
    return Identifiers(
        uniqueId = userStateData.data.getString("uid"),
        currentIdentifiers = userStateData.data.getList("identities"),
        previousIdentifiers = userStateData.data.getList("previousIdentities")
    )
}

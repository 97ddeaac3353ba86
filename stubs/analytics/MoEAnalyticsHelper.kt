// Stand-in for the MoEngage SDK's analytics calls, which no registry serves: events, app status
// and the user's identity are sent nowhere.
package analytics

import android.content.Context
import app.partner.InstallType
import core.Properties

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
    }

    fun setAppStatus(context: Context, status: InstallType) {
    }

    fun setUniqueId(context: Context, id: String) {
    }

    fun setEmailId(context: Context, email: String) {
    }
}

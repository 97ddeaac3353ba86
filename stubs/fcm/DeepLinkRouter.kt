// Stand-in for the MoEngage SDK's FCM token hand-over, which no registry serves: the token is
// registered nowhere.
package fcm

import android.content.Context

class DeepLinkRouter private constructor() {
    fun setPushToken(context: Context, token: String) {
    }

    /** Hands the engagement service its own push; none arrives here. */
    fun route(context: Context, data: Map<String, String>) {
    }

    companion object {
        private val INSTANCE = DeepLinkRouter()

        fun instance() = INSTANCE
    }
}

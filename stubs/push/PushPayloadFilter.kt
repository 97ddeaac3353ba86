// Stand-in for the MoEngage SDK's push handling, which no registry serves: it keeps the app's
// listeners, but no push ever arrives to hand them.
package push

import android.content.Context
import com.moengage.pushbase.push.PushMessageListener

class PushPayloadFilter private constructor() {
    private val listeners = mutableListOf<PushMessageListener>()

    fun registerListener(listener: PushMessageListener) {
        listeners.add(listener)
    }

    fun initialize(context: Context) {
    }

    fun updateStatus(context: Context, enabled: Boolean) {
    }

    /** Whether a received message is the engagement service's own push: none is, here. */
    fun isDeepLink(data: Map<String, String>): Boolean = false

    companion object {
        private val INSTANCE = PushPayloadFilter()

        fun instance() = INSTANCE
    }
}

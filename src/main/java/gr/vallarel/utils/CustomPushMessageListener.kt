/*
 * Forwards the payload of each incoming push notification to the personalization API, while
 * keeping the default notification handling. The superclass call runs first. The API call is then
 * launched on the injected scope, so the callback does not wait for it. A Failure result is only
 * logged, not retried.
 */
package gr.vallarel.utils

import android.content.Context
import android.os.Bundle
import api.PersonalizationApi
import app.ui.EventLogger
import com.moengage.pushbase.push.PushMessageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.Failure

class CustomPushMessageListener(
    private val personalizationDataSource: PersonalizationApi,
    private val applicationLogger: EventLogger,
    private val coroutineScope: CoroutineScope
) : PushMessageListener() {

    override fun onNotificationReceived(context: Context, payload: Bundle) {
        super.onNotificationReceived(context, payload)
        coroutineScope.launch {
            val result = personalizationDataSource.sendNotification(payload.toPayloadMap())
            if (result is Failure) {
                applicationLogger.logThrowable(result.error)
            }
        }
    }

    /**
     * Copies every bundle key into the map as text. getString returns null for values that are not
     * Strings, so those entries hold the string "null".
     */
    private fun Bundle.toPayloadMap(): HashMap<String, Any> =
        this.keySet().fold(HashMap()) { acc, key -> acc.apply { this[key] = "${this@toPayloadMap.getString(key)}" } }
}

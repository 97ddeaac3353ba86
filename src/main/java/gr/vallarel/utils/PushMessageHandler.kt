package gr.vallarel.utils

import android.content.Context
import android.os.Bundle
import api.PersonalizationApi
import app.domain.util.onFailure
import app.ui.EventLogger
import com.moengage.pushbase.push.PushMessageListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's push listener: each notification that arrives is reported to the server with its payload, off the main
 * thread; a failed report is logged.
 */
class PushMessageHandler(
    private val dataSource: PersonalizationApi,
    private val logger: EventLogger,
    threadExecutor: CoroutineDispatcher,
) : PushMessageListener() {

    private val scope = CoroutineScope(SupervisorJob() + threadExecutor)

    override fun onNotificationReceived(context: Context, payload: Bundle) {
        val notificationData = HashMap<String, Any>()
        for (key in payload.keySet()) {
            @Suppress("DEPRECATION")
            payload.get(key)?.let { notificationData[key] = it }
        }
        scope.launch {
            dataSource.sendNotification(notificationData).onFailure { logger.logThrowable(it) }
        }
    }
}

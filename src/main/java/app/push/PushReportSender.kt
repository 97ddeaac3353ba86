/*
 * Reports push message events. trackMessage maps each of the three tracking types (received,
 * displayed, clicked) to its own report service and enqueues the message id there with the stored
 * context. This class sends nothing directly; delivery is left to whichever service each enqueue
 * call hands the id to.
 */
package app.push

import android.content.Context
import api.MessageTrackingApi
import api.MessageTrackingApi.MessageEventType.CLICKED
import api.MessageTrackingApi.MessageEventType.DISPLAYED
import api.MessageTrackingApi.MessageEventType.RECEIVED
import gr.vallarel.notifications.report.PushNotificationReportClickedService
import gr.vallarel.notifications.report.PushNotificationReportDisplayedService
import gr.vallarel.notifications.report.PushNotificationReportReceivedService

class PushReportSender(private val context: Context) : MessageTrackingApi {

    override fun trackMessage(
        messageId: String,
        type: MessageTrackingApi.MessageEventType
    ) {
        when (type) {
            RECEIVED -> sendReceivedReport(messageId)
            DISPLAYED -> sendDisplayedReport(messageId)
            CLICKED -> sendClickedReport(messageId)
        }
    }

    private fun sendReceivedReport(messageId: String) {
        PushNotificationReportReceivedService.enqueue(context, messageId)
    }

    private fun sendDisplayedReport(messageId: String) {
        PushNotificationReportDisplayedService.enqueue(context, messageId)
    }

    private fun sendClickedReport(messageId: String) {
        PushNotificationReportClickedService.enqueue(context, messageId)
    }
}

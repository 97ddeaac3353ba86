/*
 * Processes one incoming push message. Every message with a non-blank id is reported as received,
 * and processing then stops if the payload is empty or notifications are disabled. Payloads
 * flagged content_available run a background action instead of showing anything, and only the
 * fetch_locker_details type does any work: it fetches the user's content sections, refreshes the
 * stored sections and saves the order-pickup ones. Any other payload becomes a PushNotification
 * that the view shows and that is reported as displayed. Failures on the background path are
 * raised as exceptions, logged and swallowed, while cancellation still propagates.
 */
package notifications

import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.notifications.ExpandedBody
import vallarel.sdk.domain.entities.notifications.ExpandedImage
import vallarel.sdk.domain.entities.notifications.PushNotification
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup

import app.api.EmptyObject
import app.api.ApiException

import result.Failure
import result.Result
import result.Success

import api.MessageTrackingApi
import api.MessageTrackingApi.MessageEventType.DISPLAYED
import api.MessageTrackingApi.MessageEventType.RECEIVED
import api.UserApi
import api.ContentSectionGateway

import app.ui.EventLogger

import kotlin.coroutines.cancellation.CancellationException

class PushNotificationPresenter(
    private val view: PushNotificationView,
    private val pushNotificationReportDataSource: MessageTrackingApi,
    private val userDataSource: UserApi,
    private val offlineHomeSectionsDataSource: ContentSectionGateway,
    private val applicationLogger: EventLogger
) {

    private companion object {
        /**
         * This is the click target when action_url does not parse. The !! makes initialization
         * fail if this constant ever stops parsing.
         */
        private val DEFAULT_URL = WebUrl.parseOrNull("https://www.shop.example")!!
    }

    suspend fun handleMessage(messageId: String?, messageData: Map<String, String>) {
        if (messageId.isNullOrBlank()) {
            return
        }

        // This is reported before the enabled check, so a message counts as received even when
        // nothing is shown.
        pushNotificationReportDataSource.trackMessage(messageId, RECEIVED)

        if (messageData.isEmpty() || !view.isNotificationEnabled()) {
            return
        }

        // Silent data messages trigger background work instead of a visible notification
        if (messageData.hasContentAvailable()) {
            handleActionAccordingTo(messageData)

        } else {
            // A payload missing its title or body gives null and is dropped silently, with no
            // DISPLAYED report.
            val notification = buildNotification(messageId, messageData) ?: return
            displayNotification(notification)
        }
    }

    private fun buildNotification(messageId: String, messageData: Map<String, String>): PushNotification? {
        // A whitespace-only title counts as blank, just like a missing one.
        val title = messageData["title"].takeUnless { it.isNullOrBlank() } ?: return null
        val body = messageData["body"].takeUnless { it.isNullOrBlank() } ?: return null
        val actionUrl = messageData["action_url"]
        val url = WebUrl.parseOrNull(actionUrl) ?: DEFAULT_URL
        val imageUrl = messageData["image_url"].takeUnless { it.isNullOrBlank() }
        val image = imageUrl?.let { UrlImage(it) }
        // With an image, the expanded style shows the image; otherwise it repeats the body text.
        val expandedBody = image?.let { ExpandedImage(image) } ?: ExpandedBody(body)
        return PushNotification(messageId, title, body, url, image, expandedBody)
    }

    private suspend fun handleActionAccordingTo(messageData: Map<String, String>) {
        if (messageData.isFetchLockerDetailsAction()) {
            try {
                handleLockerDataAction()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                applicationLogger.logThrowable(e)
            }
        }
    }

    /**
     * A failed save becomes an exception, so the caller logs it the same way as a failed fetch.
     */
    private suspend fun handleFetchSuccess(success: Success<List<ContentSection>>) {
        val sections = success.value
        val result = savePickUpSectionsIfNeeded(sections)
        if (result is Failure) {
            throw Exception("savePickUpSectionsIfNeeded failure: ${result.error}")
        }
    }

    private fun displayNotification(notification: PushNotification) {
        view.showNotification(notification)
        // DISPLAYED is reported only after the view has been asked to show the notification.
        pushNotificationReportDataSource.trackMessage(notification.id, DISPLAYED)
    }

    private suspend fun handleLockerDataAction() {
        when (val result = userDataSource.fetchContentSections()) {
            is Success -> handleFetchSuccess(result)
            is Failure -> throw Exception("fetchLockerDetails failure: ${result.error}")
        }
    }

    /**
     * The stored sections are refreshed first, and a refresh Failure is returned unchanged with no
     * pickup update. An empty fetched list succeeds without any update. Otherwise only the
     * ContentSectionOrderPickup entries are passed on, so a list with none of them still calls the
     * update with an empty list.
     */
    private suspend fun savePickUpSectionsIfNeeded(sections: List<ContentSection>): Result<EmptyObject, ApiException> {
        return offlineHomeSectionsDataSource.refreshContentSections()
            .let { result ->
                when (result) {
                    is Failure -> result
                    is Success ->
                        when {
                            sections.isEmpty() -> Success(EmptyObject)
                            else -> {
                                val pickUpOrderSections = sections.filterIsInstance<ContentSectionOrderPickup>()
                                offlineHomeSectionsDataSource.updateOrderPickupSections(pickUpOrderSections)
                            }
                        }
                }
            }
    }
}

/*
 * Records that a message, given by its id, was received, displayed or clicked; the call returns
 * nothing.
 */
package api

interface MessageTrackingApi {
    fun trackMessage(
        messageId: String,
        type: MessageEventType,
    )

    enum class MessageEventType {
        RECEIVED,
        DISPLAYED,
        CLICKED,
    }
}

/*
 * Enumerates the two profile preview kinds: recent orders and recent notifications.
 */
package app.profile

enum class ProfilePreviewType {
    RECENT_ORDERS_PREVIEW, RECENT_NOTIFICATIONS_PREVIEW
}

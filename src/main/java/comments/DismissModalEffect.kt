package comments

/**
 * The type of the sku comment a notification is about (UserNotification.skuCommentType); stored
 * in parcels by name. Only UNKNOWN is named by the code.
 */
enum class DismissModalEffect {
    UNKNOWN
}

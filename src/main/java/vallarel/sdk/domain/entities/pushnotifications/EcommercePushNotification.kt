package vallarel.sdk.domain.entities.pushnotifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.pushnotifications.VallarelPushNotification.NotificationKey
import vallarel.sdk.domain.entities.pushnotifications.VallarelPushNotification.NotificationType

/**
 * Represents a push notification related with e-commerce orders.
 *
 * The basic attributes are inherited by [VallarelPushNotification].
 * @see VallarelPushNotification
 */
class EcommercePushNotification(
    override val notificationId: String,
    override val type: NotificationType,
    override val title: String,
    override val body: String,
    override val image: UrlImage?,
    val orderId: String
): VallarelPushNotification(notificationId, type, title, body, image) {

    /**
     * Use this constructor to create notifications by passing it
     * the data that you receive with a push notification payload.
     *
     * @param notificationDataMap : A Map of Strings
     * with keys the type, title, body, image_url and order_id:
     *        - [NotificationKey.NOTIFICATION_TYPE_KEY] : Type of notification such as generic, product released, price dropped , etc
     *        - [NotificationKey.NOTIFICATION_TITLE_KEY] : Title of the notification which will be shown to the user
     *        - [NotificationKey.NOTIFICATION_BODY_KEY] : Body of the notification which will be shown to the user
     *        - [NotificationKey.NOTIFICATION_IMAGE_URL_KEY] : It represents the url link of the image of the notification.
     *        - [NotificationKey.ECOMMERCE_NOTIFICATION_ORDER_ID_KEY] : To reference a push notification related with an order
     * @param pushNotificationId : Unique ID parsed from the PushNotification for this notification
     */
    constructor(notificationDataMap: Map<String, String>, pushNotificationId: String) :
        this(
            notificationId = pushNotificationId,
            type = NotificationType.values()
                .find { it.value == notificationDataMap[NotificationKey.NOTIFICATION_TYPE_KEY.key].orEmpty() }
                ?: NotificationType.UNKNOWN_NOTIFICATION_TYPE,
            title = notificationDataMap[NotificationKey.NOTIFICATION_TITLE_KEY.key].orEmpty(),
            body = notificationDataMap[NotificationKey.NOTIFICATION_BODY_KEY.key].orEmpty(),
            image = if (notificationDataMap[NotificationKey.NOTIFICATION_IMAGE_URL_KEY.key].isNullOrEmpty()) null
                else UrlImage(notificationDataMap[NotificationKey.NOTIFICATION_IMAGE_URL_KEY.key].orEmpty()),
            orderId = notificationDataMap[NotificationKey.ECOMMERCE_NOTIFICATION_ORDER_ID_KEY.key].orEmpty())

    /**
     * A generic e-commerce type is not counted by isAnyOrderStatus.
     */
    val isGenericType: Boolean by lazy {
        NotificationType.ECOMMERCE_GENERIC_NOTIFICATION_TYPE == this.type
    }

    val isDispatched: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_DISPATCHED_NOTIFICATION_TYPE == this.type
    }

    val isDelivered: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_DELIVERED_NOTIFICATION_TYPE == this.type
    }

    val isAttempted: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_ATTEMPTED_NOTIFICATION_TYPE == this.type
    }

    val isRefund: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_REFUND_NOTIFICATION_TYPE == this.type
    }

    val isCancellation: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_CANCELLATION_NOTIFICATION_TYPE == this.type
    }

    /**
     * True for dispatched, delivered, attempted, cancellation and refund; false for the generic
     * e-commerce type.
     */
    val isAnyOrderStatus: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_DISPATCHED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_DELIVERED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_ATTEMPTED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_CANCELLATION_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_REFUND_NOTIFICATION_TYPE == this.type
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The type is read back by its
     * enum name rather than its payload value, so renaming an enum constant breaks parcels written
     * before the rename.
     */
    private constructor(source: Parcel): this(
        notificationId = source.readString()!!,
        type = NotificationType.valueOf(source.readString()!!) ,
        title = source.readString()!!,
        body = source.readString()!!,
        image = when (source.readInt()) {
            0 -> null
            else -> UrlImage.CREATOR.createFromParcel(source)
        },
        orderId = source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationId)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(body)
        // Copied into a local so the null check smart-casts the open property.
        val image = image
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        // Written after the image so the base fields keep the same layout as
        // VallarelPushNotification, with the order id appended.
        dest.writeString(orderId)
    }

    /**
     * Rebuilds through the private parcel constructor, which restores the order id as well as the
     * base fields.
     */
    private class EcommercePushNotificationCreator : Parcelable.Creator<EcommercePushNotification> {
        override fun newArray(size: Int) = arrayOfNulls<EcommercePushNotification?>(size)

        override fun createFromParcel(source: Parcel) = EcommercePushNotification(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommercePushNotification> = EcommercePushNotificationCreator()
    }
}

package vallarel.sdk.domain.entities.pushnotifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Base Representation of a Vallarel push Notification.
 */
open class VallarelPushNotification(
    open val notificationId: String,
    open val type: NotificationType,
    open val title: String,
    open val body: String,
    open val image: UrlImage?) : Parcelable {

    /**
     * These flags are lazy, so each is computed at most once from the type.
     */
    private val isGenericType: Boolean by lazy {
        NotificationType.GENERIC_NOTIFICATION_TYPE == this.type
    }

    private val isSkuRelease: Boolean by lazy {
        NotificationType.SKU_RELEASE_NOTIFICATION_TYPE == this.type
    }

    private val isPriceDrop: Boolean by lazy {
        type == NotificationType.PRICE_DROP_NOTIFICATION_TYPE
    }

    /**
     * Covers every e-commerce type, including the generic one.
     */
    private val isEcommerceOrder: Boolean by lazy {
        NotificationType.ECOMMERCE_ORDER_STATUS_DISPATCHED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_DELIVERED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_GENERIC_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_ATTEMPTED_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_REFUND_NOTIFICATION_TYPE == this.type
            || NotificationType.ECOMMERCE_ORDER_STATUS_CANCELLATION_NOTIFICATION_TYPE == this.type
    }

    /**
     * Information types for [VallarelPushNotification]
     */
    enum class NotificationType constructor(val value: String) {
        /**
         * Payload types with no matching value map here, and so do missing types.
         */
        UNKNOWN_NOTIFICATION_TYPE("unknown"),
        GENERIC_NOTIFICATION_TYPE("generic"),
        PRICE_DROP_NOTIFICATION_TYPE("price_drop"),
        SKU_RELEASE_NOTIFICATION_TYPE("sku_release"),
        ECOMMERCE_GENERIC_NOTIFICATION_TYPE("ecommerce_generic"),
        ECOMMERCE_ORDER_STATUS_DISPATCHED_NOTIFICATION_TYPE("ecommerce_order_dispatched"),
        ECOMMERCE_ORDER_STATUS_DELIVERED_NOTIFICATION_TYPE("ecommerce_order_delivered"),
        ECOMMERCE_ORDER_STATUS_ATTEMPTED_NOTIFICATION_TYPE("ecommerce_order_attempted_delivery"),
        ECOMMERCE_ORDER_STATUS_REFUND_NOTIFICATION_TYPE("ecommerce_order_failed_line_items_refund"),
        ECOMMERCE_ORDER_STATUS_CANCELLATION_NOTIFICATION_TYPE("ecommerce_order_failed_order_cancellation")
    }

    /**
     * Keys representing the data that will be parsed from the
     * push notification data.
     */
    enum class NotificationKey constructor(val key: String) {
        /**
         * These keys are the literal field names expected in the push data map.
         */
        NOTIFICATION_TYPE_KEY("type"),
        NOTIFICATION_TITLE_KEY("title"),
        NOTIFICATION_BODY_KEY("body"),
        NOTIFICATION_IMAGE_URL_KEY("image_url"),
        ECOMMERCE_NOTIFICATION_ORDER_ID_KEY("order_id")
    }

    /**
     * Use this constructor to create notifications by passing it
     * the data that you receive with a push notification payload.
     *
     * @param notificationDataMap : A Map of Strings
     * with keys the type, title, body and image_url:
     *        - [NotificationKey.NOTIFICATION_TYPE_KEY] : Type of notification such as generic, product released, price dropped , etc
     *        - [NotificationKey.NOTIFICATION_TITLE_KEY] : Title of the notification which will be shown to the user
     *        - [NotificationKey.NOTIFICATION_BODY_KEY] : Body of the notification which will be shown to the user
     *        - [NotificationKey.NOTIFICATION_IMAGE_URL_KEY] : It represents the url link of the image of the notification.
     * @param pushNotificationId : Unique ID parsed from the PushNotification for this notification
     */
    constructor(notificationDataMap: Map<String, String>, pushNotificationId: String) : this(
            notificationId = pushNotificationId,
            type = NotificationType.values()
                .find { it.value == notificationDataMap[NotificationKey.NOTIFICATION_TYPE_KEY.key].orEmpty() }
                ?: NotificationType.UNKNOWN_NOTIFICATION_TYPE,
            title = notificationDataMap[NotificationKey.NOTIFICATION_TITLE_KEY.key].orEmpty(),
            body = notificationDataMap[NotificationKey.NOTIFICATION_BODY_KEY.key].orEmpty(),
            image = if (notificationDataMap[NotificationKey.NOTIFICATION_IMAGE_URL_KEY.key].isNullOrEmpty()) null
                else UrlImage(notificationDataMap[NotificationKey.NOTIFICATION_IMAGE_URL_KEY.key].orEmpty()))

    /**
     * Requires a non-empty id, title and body; the image and type are not checked, so an unknown
     * type can still be valid.
     */
    fun isValid(): Boolean {
        return 0 < notificationId.length && 0 < title.length && 0 < body.length
    }

    /**
     * False only for UNKNOWN_NOTIFICATION_TYPE, since every other type is covered by one of the
     * flags.
     */
    fun isKnownType(): Boolean {
        return isGenericType || isSkuRelease || isPriceDrop || isEcommerceOrder
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationId)
        // Stores the enum name, not the payload value, so the creator must read it back with
        // valueOf.
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(body)
        val image = image
        if (image == null) {
            // Writes 0 when there is no image and 1 when one follows, matching the flag read by
            // the creator.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        private class VallarelPushNotificationCreator : Parcelable.Creator<VallarelPushNotification> {
            override fun newArray(size: Int) = arrayOfNulls<VallarelPushNotification?>(size)

            /**
             * Always builds the base class, so an EcommercePushNotification read through this
             * creator loses its order id.
             */
            override fun createFromParcel(source: Parcel) = VallarelPushNotification(
                    notificationId = source.readString()!!,
                    type = NotificationType.valueOf(source.readString()!!) ,
                    title = source.readString()!!,
                    body = source.readString()!!,
                    image = when (source.readInt()) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(source)
                    })
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VallarelPushNotification> = VallarelPushNotificationCreator()
    }
}

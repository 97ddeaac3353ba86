/*
 * Maps notification-type strings to enum constants, returning UNKNOWN for any string other than
 * PUSH's exact value.
 */
package vallarel.sdk.domain.entities.user

enum class NotificationType(val value:String) {
    PUSH(value = "push_notification"),
    UNKNOWN(value = "");

    companion object {
        fun fromValue(value: String): NotificationType {
            return when (value) {
                PUSH.value -> PUSH
                else -> UNKNOWN
            }
        }
    }
}

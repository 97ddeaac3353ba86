/*
 * Immutable value holding one rotary step: scroll distances on both axes, the event time and the
 * source device, compared by value.
 */
package ui.rotary

class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int,
) {
    /**
     * Two events are equal only when all four fields match; any other type, including null, gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.inputDeviceId == inputDeviceId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int =
        ((verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 + uptimeMillis.hashCode()) * 31 +
            inputDeviceId.hashCode()

    /**
     * Prints the device id under the label deviceId.
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels + ",horizontalScrollPixels=" + horizontalScrollPixels +
            ",uptimeMillis=" + uptimeMillis + ",deviceId=" + inputDeviceId + ")"
}

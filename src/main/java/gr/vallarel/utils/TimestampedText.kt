/*
 * Mutable pair of a Long timestamp, 0 by default, and nullable text.
 */
package gr.vallarel.utils

class TimestampedText() {
    var timestamp: Long = 0
    var text: String? = null
}

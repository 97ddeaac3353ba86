/*
 * Gives two timeouts in milliseconds: SHORT is 4,000 (4 s) and LONG is 10,000 (10 s).
 */
package app.domain.util

enum class Timeout(val millis: Long) {
    SHORT(4_000),
    LONG(10_000)
}

/*
 * Enumerates three size kinds: SIZE, SIZE_NUMBER and AGE, in that order.
 */
package catalog.attributes

enum class AgeSizeType {
    SIZE,
    SIZE_NUMBER,
    AGE,
}

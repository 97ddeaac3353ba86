/*
 * Flags data as either NORMAL or SENSITIVE, with no further levels.
 */
package app.domain.util

enum class DataSensitivity {
    NORMAL,
    SENSITIVE
}

/*
 * Three modes for a value filter: minimum value, only value, or unknown.
 */
package app.home.sections

enum class ValueFilterMode {
    MINIMUM_VALUE,
    ONLY_VALUE,
    UNKNOWN,
}

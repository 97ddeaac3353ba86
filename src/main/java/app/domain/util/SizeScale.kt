/*
 * Orders four size steps from SMALL up to EXTRA_LARGE.
 */
package app.domain.util

enum class SizeScale {
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE
}

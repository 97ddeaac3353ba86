/*
 * Names two sides, START and END, with no top or bottom.
 */
package app.domain.util

enum class Side {
    START,
    END
}

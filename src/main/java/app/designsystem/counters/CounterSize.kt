/*
 * Two counter sizes, each mapped to a Dp size and text style.
 */
package app.designsystem.counters

enum class CounterSize {
    Small, Medium
}

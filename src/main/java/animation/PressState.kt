/*
 * Two-value flag that bounceClick's scale and gesture loop key on.
 */
package animation

internal enum class PressState {
    Pressed,
    Idle,
}

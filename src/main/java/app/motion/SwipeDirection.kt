/*
 * Names the two horizontal swipe directions plus an idle, no-swipe state.
 */
package app.motion

enum class SwipeDirection {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    IDLE
}

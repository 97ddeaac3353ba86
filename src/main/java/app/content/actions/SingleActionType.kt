/*
 * Declares an internal enum whose only constant is SINGLE_ACTION.
 */
package app.content.actions

internal enum class SingleActionType() {
    SINGLE_ACTION
}

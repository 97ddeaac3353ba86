/*
 * Enumerates follow actions, including FOLLOW_BACK and UNDEFINED.
 */
package app.profile

enum class FollowAction {
    FOLLOW, UNFOLLOW, FOLLOW_BACK, UNDEFINED
}

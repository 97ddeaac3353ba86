package app.model3

import kotlinx.serialization.Serializable

/**
 * Whether the user of a session is new to the app or has been seen before
 * (InSessionAttributes' USER_TYPE).
 */
@Serializable
internal enum class VisitType {
    NEW,
    RETURNING,
}

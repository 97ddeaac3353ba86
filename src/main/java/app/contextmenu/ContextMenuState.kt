package app.contextmenu

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified

/*
 * Holds the [status] of a context menu in Compose state, so that reading it from a composable
 * recomposes when the status changes.
 */
internal class ContextMenuState(initialStatus: Status = ContextMenuState.Status.Closed) {

    /**
     * Backing Compose state, so reads of status from composition are tracked and later writes
     * trigger recomposition.
     */
    private val statusState = mutableStateOf(initialStatus)

    var status: Status
        get() = statusState.value
        set(value) {
            // Compose skips the change when the new value equals the current one, so equals on
            // Status decides whether recomposition happens.
            statusState.value = value
        }

    /**
     * Checks if this [ContextMenuState] is equal to the provided object [other].
     *
     * @param other An object to compare against.
     * @return `true` if the objects are equivalent.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        // Two states are equal when their statuses are equal, even though each holds its own
        // mutable state object.
        return other is ContextMenuState &&
            other.status == status
    }

    /**
     * Returns the hash code of this [ContextMenuState] object.
     *
     * @return An integer value representing the hash code of this [ContextMenuState] object.
     */
    override fun hashCode(): Int {
        // Derived only from status, matching equals; the hash changes whenever status changes, so
        // avoid using an instance as a hash key while it may change.
        return status.hashCode()
    }

    /**
     * Returns a string representation of this [ContextMenuState].
     *
     * @return A string containing the [status] of this [ContextMenuState].
     */
    override fun toString(): String {
        return "ContextMenuState(status=$status)"
    }

    /**
     * Represents the status of a [ContextMenuState] object.
     */
    sealed class Status {

        /**
         * Represents a closed [ContextMenuState].
         */
        object Closed : Status() {
            override fun toString(): String {
                return "Closed"
            }
        }

        /**
         * Represents an open [ContextMenuState].
         *
         * @property offset The offset of the context menu.
         *
         * @throws IllegalStateException if the [offset] is unspecified.
         */
        class Open(val offset: Offset) : Status() {

            init {
                // An open menu needs a real position, so this throws rather than opening at an
                // unspecified offset, such as Offset.Unspecified.
                if (offset.isUnspecified) {
                    error(
                        "ContextMenuState.Status should never be open with an unspecified offset. " +
                                "Use ContextMenuState.Status.Closed instead.",
                    )
                }
            }

            /**
             * Checks if this [Status.Open] is equal to the provided object [other].
             *
             * @param other An object to compare against.
             * @return `true` if the objects are equivalent.
             */
            override fun equals(other: Any?): Boolean {
                if (other === this) {
                    return true
                }

                // Compares by offset value, so reopening at the same position counts as no status
                // change.
                return other is Open &&
                    other.offset == offset
            }

            /**
             * Returns the hash code of this [Status.Open].
             *
             * @return An integer value representing the hash code of this [Status.Open].
             */
            override fun hashCode(): Int {
                return offset.hashCode()
            }


            /**
             * Returns a string representation of this [Status.Open] instance.
             *
             * @return A string containing the [offset] of the context menu.
             */
            override fun toString(): String {
                return "Open(offset=$offset)"
            }
        }
    }
}

/*
 * Sealed base for discussion actions, each with an integer value and type.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import java.util.Objects

import vallarel.sdk.domain.entities.RootObject

sealed class ListingDiscussionAction : RootObject {
    abstract val value: Int
    abstract val type: Int

    /**
     * Requires the same concrete subclass and the same value. The type is ignored, which matches
     * hashCode, since it hashes value alone.
     */
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == javaClass &&
            other is ListingDiscussionAction &&
            other.value == this.value
    }

    override fun hashCode(): Int {
        return Objects.hash(value)
    }
}

/*
 * A screen state for a failed load that pairs the ApiException with an optional loadedFrom
 * LoadingType; two instances are equal when both fields match.
 */
package app.content

import app.api.ApiException

class LoadFailureState(
    val loadedFrom: LoadingType? = null,
    val error: ApiException
) : SectionsScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadFailureState) return false

        if (this.loadedFrom != other.loadedFrom) return false

        return this.error == other.error
    }

    /**
     * Mirrors equals; a null loadedFrom starts the hash at 0.
     */
    override fun hashCode(): Int {
        var result = loadedFrom?.hashCode() ?: 0
        result = 31 * result + error.hashCode()

        return result
    }

    /**
     * Printed as Failure(...), not under the class name.
     */
    override fun toString(): String {
        return "Failure(" +
                "loadedFrom=$loadedFrom, " +
                "error=$error" +
                ")"
    }
}

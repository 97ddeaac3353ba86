package vallarel.sdk.domain.entities

/**
 * A domain object identified by an id.
 */
interface BaseObject : RootObject {
    /**
     * An id of -1 marks an unset object; see isUnset.
     */
    val id: Long

    /** Whether no id has been set, which is marked by an id of -1. */
    val isUnset: Boolean
        get() = id == -1L

    companion object
}

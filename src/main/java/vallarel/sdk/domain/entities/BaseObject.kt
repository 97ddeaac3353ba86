package vallarel.sdk.domain.entities

/**
 * A domain object identified by an id.
 */
interface BaseObject : RootObject {
    /**
     * An id of -1 marks an unset object; see isUnset.
     */
    val id: Long
        get() = baseObjectId

    /**
     * The same id under the name the domain entities declare; each implementor overrides one of
     * the two.
     */
    val baseObjectId: Long
        get() = id

    /** The id again, under the accessor name some callers use. */
    fun getId3(): Long = id

    /** Whether no id has been set, which is marked by an id of -1. */
    val isUnset: Boolean
        get() = id == -1L

    companion object
}

package app.ids

/** Extra data keyed by [Key]. */
abstract class CreationExtras {
    /**
     * Key for the data in [extras].
     */
    interface Key<T>

    /**
     * Empty [CreationExtras]. Returns null on [get] any [Key].
     */
    internal object EmptyCreationExtras : CreationExtras() {
        /**
         * Always null, whatever the key.
         */
        override operator fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    /**
     * Map of [CreationExtras.Key]s with corresponding values of them.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns value of type [T] associated with [key] or `null`.
     *
     * @param key Key of the data whose value should be returned.
     * @return Value of data of type [T] or `null`.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    /**
     * Equality and hash depend only on the stored map, so two different subclasses with the same
     * entries are equal.
     */
    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    companion object
}

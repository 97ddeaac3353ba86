package app.ids

/** Mutable [CreationExtras] implementation. */
class MutableCreationExtras(initialExtras: Map<CreationExtras.Key<*>, Any?>) : CreationExtras() {
    /** Creates extras prefilled by [initialExtras]; empty by default. */
    constructor(initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras) : this(initialExtras.extras)

    /**
     * Copies the entries into this map, so later writes here leave the source unchanged.
     */
    init {
        extras += initialExtras
    }

    /**
     * The cast holds for values stored via set, which ties each value's type to its key's T.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = extras[key] as T?

    /**
     * Associate the given [key] with [t], replacing any earlier value.
     *
     * @param key The key with which to associate the element.
     * @param t The element to associate with [key].
     */
    operator fun <T> set(
        key: Key<T>,
        t: T,
    ) {
        extras[key] = t
    }
}

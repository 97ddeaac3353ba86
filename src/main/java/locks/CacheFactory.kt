/*
 * Declares factories for the locks package's supplier, memoizer, predicate, key-mapper and storage
 * types, plus direct and branched computation; only signatures are given, so caching and locking
 * behaviour depend on each implementation.
 */
package locks

interface CacheFactory {

    fun <T> newValueSupplier(supplier: () -> T): ValueSupplier<T>

    fun <K, V> newMemoizer(): Memoizer<K, V>

    fun <K, V> newPredicate(predicate: (K) -> V): PredicateFunction<K, V>

    fun <T> newCheckedSupplier(supplier: () -> T): CheckedSupplier<T>
    fun <T> newCheckedSupplierWithDefault(supplier: () -> T, defaultValue: T): CheckedSupplier<T>

    fun <K, V> newMemoStorage(): MemoStorage<K, V>

    fun <K, V> newKeyMapper(mapper: (K) -> V): KeyMapper<K, V>

    fun <T> compute(supplier: () -> T): T

    fun <T> computeBranched(
        supplier: () -> T,
        onBranch: (Boolean) -> T,
        onResult: ((T) -> Unit)?
    ): CheckedSupplier<T>
}

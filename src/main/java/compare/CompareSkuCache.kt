/*
 * Holds compared SKUs in memory, keyed by the SKU id as a string, in insertion order; every method
 * is synchronized on the instance.
 */
package compare

import java.util.Collections
import java.util.LinkedHashMap
import vallarel.sdk.data.rest.model.CompareSku

class CompareSkuCache {

    private val skus: MutableMap<String, CompareSku> = LinkedHashMap()

    /**
     * Returns a live read-only view: it reflects later put, remove and restore calls, and reads
     * through it are not made under this object's lock.
     */
    @Synchronized
    fun getSkus(): Map<String, CompareSku> = Collections.unmodifiableMap(skus)


    @Synchronized
    fun restore(cachedMap: Map<String, CompareSku>) {
        // Clearing first makes restore replace the contents instead of merging with them.
        skus.clear()
        skus.putAll(cachedMap)
    }

    @Synchronized
    fun invalidate() {
        skus.clear()
    }

    @Synchronized
    fun remove(key: String) {
        this.skus.remove(key)
    }

    @Synchronized
    fun put(newCompareSku: CompareSku) {
        // Re-putting an existing key replaces its value but keeps its original position in the
        // LinkedHashMap.
        val key = newCompareSku.sku.id.toString()
        this.skus[key] = newCompareSku
    }
}

/*
 * Stores the whole comparison map as one serialized string under a single preference key and reads
 * it back from that key. Loading returns null when the value is missing, empty or unparsable, and
 * saving reports any failure as a failed Result.
 */
package app.compare2

import com.bluelinelabs.logansquare.LoganSquare
import compare.CompareListRepository
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.data.rest.model.CompareSku

class PreferenceCompareListRepository(private val preferenceStore: PreferenceStore) :
    CompareListRepository {

    override fun loadComparisonSkus(): Map<String, CompareSku>? {
        val rawCompareSkuListStr = preferenceStore.getString(SKU_LIST_KEY, null)
        // A null or empty value means no list was saved yet, so parsing is skipped.
        if (rawCompareSkuListStr.isNullOrEmpty()) {
            return null
        }

        try {
            val skuListData = LoganSquare.parseMap(rawCompareSkuListStr, CompareSku::class.java)

            return skuListData
        } catch (e: Exception) {
            // A parse error gives the same null as an absent list, so callers cannot tell the two
            // apart.
            return null
        }
    }

    override fun saveComparisonSkus(comparisonSkus: Map<String, CompareSku>): Result<Boolean> {
        try {
            // LoganSquare serializes a HashMap copy of the given map
            val serializedData = LoganSquare.serialize(HashMap(comparisonSkus))
            preferenceStore.putString(SKU_LIST_KEY, serializedData)
            return Result.success(true)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    private companion object {
        const val SKU_LIST_KEY = "sku.compare.list"
    }
}

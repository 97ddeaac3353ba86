package compare

import vallarel.sdk.data.rest.model.CompareSku

/**
 * Where the compared products are kept between runs, all at once, keyed by SKU id.
 */
interface CompareListRepository {

    /** The kept comparison, or null when nothing is kept or it cannot be read. */
    fun loadComparisonSkus(): Map<String, CompareSku>?

    fun saveComparisonSkus(comparisonSkus: Map<String, CompareSku>): Result<Boolean>
}

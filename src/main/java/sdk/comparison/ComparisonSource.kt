/*
 * Reads and replaces a nullable map of comparison SKUs keyed by string.
 */
package sdk.comparison

import vallarel.sdk.data.rest.model.CompareSku

interface ComparisonSource {

    fun getComparisonSkus(): Map<String, CompareSku>?

    fun updateComparisonSkus(comparisonSkus: Map<String, CompareSku>?): Any?
}

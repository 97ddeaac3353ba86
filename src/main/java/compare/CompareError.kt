package compare

import app.api.ApiException

/**
 * Why a change to the comparison failed.
 */
sealed interface CompareError {

    /** The store failed with [error]. */
    class ApiFailure(val error: ApiException) : CompareError

    /** The product is not in the comparison. */
    data object SkuNotFound : CompareError

    /** The category already holds [limit] compared products. */
    class TooManyItems(val limit: Int) : CompareError
}

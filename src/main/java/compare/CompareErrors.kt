/*
 * Converts each CompareError case to an ApiException: ApiFailure passes its own error through
 * unchanged, and the other cases become generic errors with a message.
 */
package compare

import app.api.ApiException

fun CompareError.toGenericError(): ApiException = when (this) {
    is CompareError.ApiFailure ->
        this.error

    CompareError.SkuNotFound ->
        ApiException.genericError("SKU not found.")

    is CompareError.TooManyItems ->
        ApiException.genericError("You can only compare ${limit} items.")
}

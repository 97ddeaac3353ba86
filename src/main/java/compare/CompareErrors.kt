package compare

import app.api.ApiException2

/**
 * ApiFailure keeps its original error; the other cases get generic messages.
 */
fun CompareError.toGenericError(): ApiException2 = when (this) {
    is CompareError.ApiFailure ->
        this.error

    CompareError.SkuNotFound ->
        ApiException2.genericError("SKU not found.")

    is CompareError.TooManyItems ->
        ApiException2.genericError("You can only compare ${limit} items.")
}

/*
 * Validation outcome: the single valid object, or an invalid result carrying its error.
 */
package vallarel.sdk.domain.entities.assortment

sealed class AssortmentValidationResult {
    data class InvalidResult(val error: String) : AssortmentValidationResult() {
        override fun toString() = "Invalid(error=$error)"
    }

    object ValidResult : AssortmentValidationResult()
}

/*
 * Keeps installments only when both count and amount are positive, so count 3 with amount 0.0
 * gives null.
 */
package vallarel.sdk.data.rest.model

fun Installments?.toInstallments(): vallarel.sdk.domain.entities.marketplace.Installments? {
    return if (this != null && count > 0 && amount > 0.0) {
        vallarel.sdk.domain.entities.marketplace.Installments(
            count = count,
            amount = amount,
        )
    } else {
        null
    }
}

/*
 * Maps invoice details to a domain invoice field by field, and returns null when the details are
 * null.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.marketplace.Invoice

fun InvoiceDetails?.toInvoice(): Invoice? {
    return this?.let {
        it.run {
            Invoice(
                address,
                company,
                doy,
                profession,
                vatNumber,
            )
        }
    }
}

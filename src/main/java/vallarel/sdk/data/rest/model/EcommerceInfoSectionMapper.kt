/*
 * Converts a REST EcommerceInfoSection into the domain EcommerceInfoSection. It returns null when
 * delivery, shipping, buyerProtection and legalWarranty are all null, and otherwise converts each
 * present part with its own mapper.
 */
package vallarel.sdk.data.rest.model

fun EcommerceInfoSection.toDomain() =
    if(delivery == null && shipping == null && buyerProtection == null && legalWarranty == null)
        null
    else vallarel.sdk.domain.entities.sku.EcommerceInfoSection(
        delivery?.let { it.toEcommerceSectionDelivery() },
        shipping?.let { it.toEcommerceSectionShipping() },
        buyerProtection?.let { it.toEcommerceSectionBuyerProtection() },
        legalWarranty?.let { it.toEcommerceLegalWarrantyDetails() },
        deliveryPromise?.let { it.toDomain() }
    )

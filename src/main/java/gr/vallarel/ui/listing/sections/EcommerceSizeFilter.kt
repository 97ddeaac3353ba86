/*
 * Predicate that keeps only sizes whose type is SizeType.ECOMMERCE.
 */
package gr.vallarel.ui.listing.sections

import sizes.SizeType
import vallarel.sdk.domain.entities.sizes.Size

private object EcommerceSizeFilter : (Size) -> Boolean {
    override fun invoke(size: Size) = size.type == SizeType.ECOMMERCE
}

/*
 * Sealed base type for specification list rows, extending RootObject.
 */
package gr.vallarel.ui.sku.specifications.presentation

import vallarel.sdk.domain.entities.RootObject

public sealed class SkuSpecificationListItem : RootObject

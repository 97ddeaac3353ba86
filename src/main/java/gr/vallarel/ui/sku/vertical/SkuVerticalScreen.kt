/*
 * Sealed base of the SKU screens; subclasses must share this package.
 */
package gr.vallarel.ui.sku.vertical

import vallarel.sdk.domain.entities.RootObject

sealed class SkuVerticalScreen : RootObject

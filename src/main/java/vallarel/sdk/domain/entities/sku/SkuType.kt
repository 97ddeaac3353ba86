package vallarel.sdk.domain.entities.sku

import vallarel.sdk.domain.entities.RootObject

/**
 * Being sealed, SkuType can only be subclassed within its own module and package.
 */
sealed class SkuType : RootObject

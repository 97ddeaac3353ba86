/*
 * Memberless sealed RootObject base; direct subclasses must share this package and module.
 */
package vallarel.sdk.domain.entities.common

import vallarel.sdk.domain.entities.RootObject

sealed class PurchaseType : RootObject

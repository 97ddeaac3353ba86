/*
 * Sealed band result: ValidBraBand holding a value, or InvalidBraBand.
 */
package vallarel.sdk.domain.entities.sizes

import vallarel.sdk.domain.entities.RootObject

sealed class BraBand : RootObject

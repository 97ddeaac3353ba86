package vallarel.sdk.domain.entities.sizes

import vallarel.sdk.domain.entities.RootObject

/**
 * Sealed so that a cup is either ValidBraCup or InvalidBraCup, like BraBand.
 */
sealed class BraCup : RootObject

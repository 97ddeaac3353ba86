package vallarel.sdk.data.rest.model

import app.express.ExpressMode

/**
 * The characteristics of a buy box: EXPRESS when the payload marks it express; a missing or false
 * flag gives none.
 */
internal fun RestBuyBox.toBuyBoxFeatures(): Set<ExpressMode> =
    if (express == true) setOf(ExpressMode.EXPRESS) else emptySet()

package vallarel.sdk.data.rest.model

import app.express.ExpressMode

/**
 * Builds the feature set from non-null BuyBox values.
 */
internal val RestBuyBox.features: Set<ExpressMode>
    get() = buildSet {
        // Only an explicit true adds EXPRESS; null and false both give an empty set.
        if (express == true) {
            add(ExpressMode.EXPRESS)
        }
    }

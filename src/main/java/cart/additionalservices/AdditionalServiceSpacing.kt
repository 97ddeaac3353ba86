/*
 * Holds the two start insets, in dp, that indent text below each additional-service row.
 */
package cart.additionalservices

import unit.toDp

internal object AdditionalServiceSpacing {
    val smallStartPadding = toDp(20)
    val largeStartPadding = toDp(36)
}

/*
 * Screen state holding the shown BelviZo and whether an add-all request is in flight.
 */
package belvizo

import vallarel.sdk.domain.entities.BelviZo

data class ShowingBelviZo(
    val belviZo: BelviZo,
    val loading: Boolean
) : BelviZoState

package belvizo

import vallarel.sdk.domain.entities.BelviZo

/** Shows the bottom overview [belviZo] of the listing. */
data class ButtonOverview(val belviZo: BelviZo) : BelviZoAction

package cart.header

import vallarel.sdk.domain.entities.common.NonBlankString

/** UI data for [UiCartHeaderComponents] — which header actions to show. */
data class CartHeaderComponentsUiItem(
    val clearAllVisible: Boolean,
    val locationInfo: NonBlankString?
)

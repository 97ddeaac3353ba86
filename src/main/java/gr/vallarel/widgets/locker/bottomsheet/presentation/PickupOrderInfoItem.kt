/*
 * Sealed base for pickup info rows, carrying the title and subtitle every variant shares.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class PickupOrderInfoItem(open val title: String, open val subTitle: String) :
    RootObject

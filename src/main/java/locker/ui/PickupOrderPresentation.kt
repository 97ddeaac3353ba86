package locker.ui

import app.domain.util.orNullIfBlank
import gr.vallarel.widgets.locker.bottomsheet.presentation.CleveronPickupOrder
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrderShare
import gr.vallarel.widgets.locker.bottomsheet.presentation.SydatixPickupOrder
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.section.item.PickupOrderCleveron
import vallarel.sdk.domain.entities.section.item.PickupOrderSydaTix
import vallarel.sdk.domain.entities.section.item.PickupOrder as SdkPickupOrder

/**
 * Only SydaTix and Cleveron orders map to a presentation; any other SDK subtype yields null, so
 * callers must handle a missing order. Blank box values become null, and a share payload exists
 * only when statusLabel is non-null.
 */
fun SdkPickupOrder.toPresentation(): PickupOrder? = when (this) {
    is PickupOrderSydaTix -> SydatixPickupOrder(
        fromTime,
        toTime,
        NonBlankString(ctaLabel),
        box.orNullIfBlank(),
        lockerPin.orNullIfBlank(),
        statusLabel?.let { PickupOrderShare(NonBlankString(it)) },
        this.webView,
        cta,
        this.confirmation,
        this.sydatixUnlockData,
    )
    is PickupOrderCleveron -> CleveronPickupOrder(
        fromTime,
        toTime,
        NonBlankString(ctaLabel),
        box.orNullIfBlank(),
        lockerPin.orNullIfBlank(),
        statusLabel?.let { PickupOrderShare(NonBlankString(it)) },
        this.webView,
        cta,
        this.confirmation,
    )
    else -> null
}

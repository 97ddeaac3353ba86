/*
 * Sealed root for pickup orders. Each subclass in this package overrides every open property and
 * feeds the same values to this constructor, so base and subclass views agree. Only the title and
 * the two ids are required, and every other field may be null.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import vallarel.sdk.router.GoToWebView

public sealed class PickupOrder(
    public open val orderId: Long,
    public open val shipmentId: Long,
    public open val title: NonBlankString,
    public open val lockerNumber: NonBlankString?,
    public open val lockerPin: NonBlankString?,
    public open val share: PickupOrderShare?,
    public open val goToHelp: GoToWebView?,
    public open val secondaryCTA: Cta?,
    public open val confirmation: LockerConfirmation?
) : RootObject

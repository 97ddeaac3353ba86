/*
 * A concrete PickupOrder variant that adds no fields of its own. It restates each of the nine base
 * properties as an override and passes the same values up to the sealed base constructor, so the
 * base and the override always agree. equals, hashCode and toString are written by hand in place
 * of the data-class versions. All three walk the fields in constructor order.
 */
package gr.vallarel.widgets.locker.bottomsheet.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.Cta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.locker.LockerConfirmation
import vallarel.sdk.router.GoToWebView

/**
 * The constructor is internal, so code outside this module cannot create instances directly.
 */
@Parcelize
public data class CleveronPickupOrder internal constructor(
    override val orderId: Long,
    override val shipmentId: Long,
    override val title: NonBlankString,
    override val lockerNumber: NonBlankString?,
    override val lockerPin: NonBlankString?,
    override val share: PickupOrderShare?,
    override val goToHelp: GoToWebView?,
    override val secondaryCTA: Cta?,
    override val confirmation: LockerConfirmation?
) : PickupOrder(
    orderId,
    shipmentId,
    title,
    lockerNumber,
    lockerPin,
    share,
    goToHelp,
    secondaryCTA,
    confirmation
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The type check comes first, so a SydatixPickupOrder never equals a Cleveron one, even
        // when all shared fields match.
        return other is CleveronPickupOrder &&
                this.orderId == other.orderId &&
                this.shipmentId == other.shipmentId &&
                this.title == other.title &&
                (if (this.lockerNumber == null) {
                    other.lockerNumber == null
                } else {
                    other.lockerNumber != null &&
                            this.lockerNumber == other.lockerNumber
                }) &&
                (if (this.lockerPin == null) {
                    other.lockerPin == null
                } else {
                    other.lockerPin != null &&
                            this.lockerPin == other.lockerPin
                }) &&
                this.share == other.share &&
                this.goToHelp == other.goToHelp &&
                this.secondaryCTA == other.secondaryCTA &&
                this.confirmation == other.confirmation
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold in the same field order as equals, so equal objects always
        // hash alike, and null fields contribute 0. For example, orderId 1 and shipmentId 2 give
        // 1*31+2 = 33 before the title is folded in.
        var result = this.orderId.hashCode()
        result = 31 * result + this.shipmentId.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + (this.lockerNumber?.hashCode() ?: 0)
        result = 31 * result + (this.lockerPin?.hashCode() ?: 0)
        result = 31 * result + (this.share?.hashCode() ?: 0)
        result = 31 * result + (this.goToHelp?.hashCode() ?: 0)
        result = 31 * result + (this.secondaryCTA?.hashCode() ?: 0)
        result = 31 * result + (this.confirmation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // title is never null, so it is rendered directly, while a missing lockerNumber or pin
        // prints as the text null.
        val title = this.title.toString()
        val lockerNumber = if (this.lockerNumber != null) {
            this.lockerNumber.toString()
        } else {
            "null"
        }
        val lockerPin = if (this.lockerPin != null) {
            this.lockerPin.toString()
        } else {
            "null"
        }

        // The pin appears in clear text in this string.
        return "CleveronPickupOrder(orderId=${this.orderId}, shipmentId=${this.shipmentId}, title=${title}, lockerNumber=${lockerNumber}, lockerPin=${lockerPin}, share=${this.share}, goToHelp=${this.goToHelp}, secondaryCTA=${this.secondaryCTA}, confirmation=${this.confirmation})"
    }
}

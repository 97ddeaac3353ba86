/*
 * Converts an SDK locker confirmation into a UI item, unwrapping the message to plain text and
 * passing both CTAs through unchanged.
 */
package locker.ui

import vallarel.sdk.domain.entities.locker.LockerConfirmation

fun LockerConfirmation.toUiItem(): LockerConfirmationUiItem = LockerConfirmationUiItem(
    message = this.message.value,
    primaryCTA = this.primaryCTA,
    secondaryCTA = this.secondaryCTA,
)

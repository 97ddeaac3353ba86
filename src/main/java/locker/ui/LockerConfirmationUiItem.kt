/*
 * Holds the confirmation text and its CTAs; only the secondary CTA is optional.
 */
package locker.ui

import vallarel.sdk.domain.entities.common.Cta

data class LockerConfirmationUiItem(
  val message: String,
  val primaryCTA: Cta,
  val secondaryCTA: Cta?,
)

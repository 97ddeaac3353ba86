/*
 * Trackable action that pairs interaction tracking data with its action type and an AppLocation.
 * The internal constructor means only code in the same module can create it.
 */
package app.tracking

import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.impressions.InteractionTracking

data class InteractionEventAction internal constructor(
  val data: InteractionTracking,
  val type: ImpressionAction,
  val location: AppLocation
) : TrackableAction()

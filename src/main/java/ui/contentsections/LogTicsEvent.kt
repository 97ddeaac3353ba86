package ui.contentsections

import app.tracking.TicsTrackableAction

/**
 * Asks the hosting screen to send a campaign impression or click to the tics events API.
 */
data class LogTicsEvent(val event: TicsTrackableAction) : ListingAction

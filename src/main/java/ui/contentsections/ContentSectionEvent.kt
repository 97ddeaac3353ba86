package ui.contentsections

import app.tracking.TicsTrackableAction

/**
 * An event that a content-section delegate hands to its host, such as a campaign impression to log.
 */
interface ContentSectionEvent {

    /**
     * A campaign impression or click of a section that the host sends on to the tics events API.
     */
    data class Impression(val action: TicsTrackableAction) : ContentSectionEvent
}

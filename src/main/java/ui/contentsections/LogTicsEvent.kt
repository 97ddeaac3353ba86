package ui.contentsections

import mi0.ImpressionRequest

/**
 * Asks the hosting screen to send a campaign impression or click to the tics events API.
 */
data class LogTicsEvent(val event: ImpressionRequest) : AdapterEvent

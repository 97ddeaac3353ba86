package app.content

/**
 * Sealed, so a `when` over events must cover every implementation in this module.
 */
internal sealed interface ContentEvent

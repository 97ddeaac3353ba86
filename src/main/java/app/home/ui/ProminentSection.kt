package app.home.ui

/**
 * The prominent dashboard: its items drawn as a grid of tiles.
 */
data class ProminentSection(val items: List<ProminentSectionItem>) : UiSection

package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartSource

/**
 * State management for tracking source hierarchy and current active source
 */
private class SourceTracker(private val primarySource: AddToCartSource) {

    var currentSource: AddToCartSource = primarySource
        private set

    private val secondarySources: MutableList<AddToCartSource> = mutableListOf()

    /**
     * Select a source from the available primary or secondary sources
     */
    fun selectSource(source: AddToCartSource) {
        // Throws IllegalStateException when the source matches neither the primary nor a
        // secondary, so secondaries must be added first.
        currentSource = if (source.matchesSource(primarySource)) {
            primarySource
        } else {
            checkNotNull(secondarySources.find { it.matchesSource(source) }) { "Source $source not found in secondary sources" }
        }
    }

    /**
     * Add a secondary source if it's valid and not duplicate
     */
    fun addSecondarySource(source: AddToCartSource) {
        // Sources matching the primary or an existing secondary are dropped, so each match is held
        // once.
        if (source.matchesSource(primarySource)) {
            return
        }
        if (secondarySources.any { it.matchesSource(source) }) {
            return
        }
        secondarySources.add(source)
    }
}

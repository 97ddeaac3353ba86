package app.nestedscroll

/**
 * Sends a node's own scroll and fling events up the nested scroll chain: Compose's dispatcher.
 */
typealias Dispatcher = androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher

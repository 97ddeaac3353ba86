/*
 * Closed set of screen states the BelviZo handler emits.
 */
package belvizo

sealed interface BelviZoState {
}

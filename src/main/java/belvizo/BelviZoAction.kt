/*
 * Closed set of actions the BelviZo handler registers reducers for.
 */
package belvizo

sealed interface BelviZoAction

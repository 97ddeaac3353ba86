/*
 * Closed set of one-off effects the BelviZo handler emits alongside states.
 */
package belvizo

sealed interface BelviZoEffect {
}

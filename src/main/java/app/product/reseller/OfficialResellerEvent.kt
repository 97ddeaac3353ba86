/*
 * Sealed root for one-off reseller sheet events sent as side effects.
 */
package app.product.reseller

sealed interface OfficialResellerEvent

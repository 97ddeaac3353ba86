/*
 * Save-for-later event without a payload, shared as a single data object.
 */
package cart.mvi

data object CheckRefresh : SaveForLaterEvent()

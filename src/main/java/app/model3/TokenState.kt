/*
 * Immutable pair of boolean flags, one per token kind, compared by value.
 */
package app.model3

internal data class TokenState(val hasSentFcmToken: Boolean, val hasSentSecondaryToken: Boolean)

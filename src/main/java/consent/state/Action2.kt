/*
 * Sealed base type extended by Cancel, Confirm, ConsentSelected and OpenUrl.
 */
package consent.state

sealed class Action2

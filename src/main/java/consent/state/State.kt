/*
 * Sealed root that Hidden, ErrorState and ShowingConsent extend.
 */
package consent.state

sealed class State

/*
 * Singleton State with no data, in contrast to the data-carrying ShowingConsent.
 */
package consent.state

object Hidden : State()

/*
 * Singleton Action2 with no payload, so one shared instance serves every cancel.
 */
package consent.state

object Cancel : Action2()

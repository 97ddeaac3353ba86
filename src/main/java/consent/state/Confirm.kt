/*
 * Singleton Action2 with no payload, so one shared instance serves every confirm.
 */
package consent.state

object Confirm : Action2()

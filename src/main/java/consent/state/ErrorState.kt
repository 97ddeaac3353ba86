/*
 * State variant holding a single message string and nothing else.
 */
package consent.state

class ErrorState(val message: String) : State()

/*
 * Error returned when user data is unavailable; the message is optional.
 */
package app.orders

data class NotLoggedIn(private val error: String? = null): Throwable(error)

/*
 * A Throwable carrying an optional message, built the same way as NotLoggedIn.
 */
package app.orders

data class Remote(private val error: String? = null) : Throwable(error)

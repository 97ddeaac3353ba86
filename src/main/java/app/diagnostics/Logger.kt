/*
 * Destination for the diagnostic messages and exceptions that the state loggers produce.
 */
package app.diagnostics

interface Logger {
  fun logException(e: Exception)
  fun log(msg: String)
}

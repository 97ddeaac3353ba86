/*
 * Holds one key-value pair of string data attached to a log.
 */
package app.logging.model

data class LogData(val key: String, val value: String)

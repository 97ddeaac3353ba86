/*
 * Pairs a remote message with its log type and time text.
 */
package app.logging.model

class LogRecord(val logType: String, val time: String, val remoteMessage: RemoteMessage)

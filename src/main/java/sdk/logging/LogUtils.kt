/*
 * Logging helpers that append key-value data to a message, JSON-encode values with a toString
 * fallback, test log switches, and print to logcat with an optional stack trace.
 */
package sdk.logging

import android.util.Log
import app.config.model.LogConfig
import app.logging.model.DebuggerLogConfig
import app.logging.model.LogData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

/**
 * encodeDefaults writes properties that still hold their default values.
 */
private val json: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

fun appendLogData(logData: List<LogData>, message: String): String {
    var processedMessage = message
    // For example, "Hi" with key a and value 1 becomes "Hi{ a: 1} ", and each entry adds a
    // trailing space.
    logData.forEach { data ->
        processedMessage += "{ ${data.key}: ${data.value}} "
    }
    return processedMessage
}

fun <T> serialize(serializer: KSerializer<T>, data: T): String {
    return try {
        json.encodeToString(serializer, data)
    } catch (e: SerializationException) {
        Logger.log(1, e) { "Core__LogUtil getSerializedEncodedData():" }
        data.toString()
    }
}

fun isDebuggerLogActive(debuggerLogConfig: DebuggerLogConfig, currentTime: Long): Boolean {
    // Expiry must be strictly after currentTime, so a stored expiry of -1 counts as inactive here.
    return debuggerLogConfig.isLoggingEnabled &&
        debuggerLogConfig.expiryTime > currentTime
}

fun isLogLevelEnabled(logConfig: LogConfig, logLevel: Int): Boolean {
    // Higher configured levels admit more messages: level 4 admits 1 to 4, and level 0 admits
    // none.
    return logConfig.isEnabled && logConfig.logLevel >= logLevel
}

fun printLog(
    logLevel: Int,
    tag: String,
    subTag: String,
    message: String,
    throwable: Throwable?
) {
    var finalMessage = message
    if (subTag.isNotBlank()) finalMessage = "$subTag $message"
    // The blank check uses the original message, so a subTag on its own prints nothing.
    if (message.isBlank()) {
        return
    }
    if (throwable != null) finalMessage = "$finalMessage\n${stackTraceToString(throwable)}"
    // Levels 1 to 5 all reach the chunk walk.
    when (logLevel) {
        1 -> printChunked(Log.ERROR, tag, finalMessage)
        2 -> printChunked(Log.WARN, tag, finalMessage)
        3 -> printChunked(Log.INFO, tag, finalMessage)
        4 -> printChunked(Log.DEBUG, tag, finalMessage)
        5 -> printChunked(Log.VERBOSE, tag, finalMessage)
    }
}

/**
 * Walks the message in chunks of at most 4000 characters.
 */
private fun printChunked(priority: Int, tag: String, message: String) {
    var message = message
    val maxLogSize = 4000
    // For example, 9000 characters print as 4000, 4000 and 1000, and exactly 4000 print in one
    // call.
    while (message.length > maxLogSize) {
        Log.println(priority, tag, message.substring(0, maxLogSize))
        message = message.substring(maxLogSize)
    }
    Log.println(priority, tag, message)
}

fun stackTraceToString(tr: Throwable?): String {
    tr ?: return """"""
    // Walks the cause chain, and an UnknownHostException anywhere in it yields no text instead of
    // a trace.
    var unknown = tr
    while (unknown != null) {
        if (unknown is UnknownHostException) {
            return """"""
        }
        unknown = unknown.cause
    }
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    tr.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

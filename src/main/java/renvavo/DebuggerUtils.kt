/*
 * Helpers for the SDK debugger screen: naming the environment, resolving the SDK instance from a
 * deep link's extras, formatting a time zone offset, and building and sharing a plain-text summary
 * of DebuggerInfo.
 */
package renvavo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import compliance.SdkInstanceRegistry
import app.debugger.DebuggerInfo
import app.environment.Environment2
import sdk.logging.Logger
import app.model3.SdkInstance
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Only DEFAULT is resolved by build type, to TEST for debug builds and LIVE otherwise; any other
 * value is named as it is.
 */
fun getEnvironmentName(isDebugBuild: Boolean, environment: Environment2): String {
    return when (environment) {
        Environment2.DEFAULT -> {
            if (isDebugBuild) {
                Environment2.TEST
            } else {
                Environment2.LIVE
            }
        }
        else -> environment
    }.toString()
}

@Throws(UnsupportedOperationException::class)
fun getInstanceFromDeepLink(extras: Bundle?): SdkInstance? {
    // A missing bundle or a missing appId key both yield null after logging.
    val appIdKey = extras?.getString("appId")
    return if (appIdKey == null) {
        Logger.log { "SDKDebugger_2.1.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras." }
        null
    } else {
        // The id is cut at the first "_DEBUG". Example: "abc_DEBUG" looks up "abc", while "abc" is
        // used unchanged.
        val appId = when (appIdKey.contains("_DEBUG")) {
            true -> appIdKey.substring(0, appIdKey.indexOf("_DEBUG"))
            false -> appIdKey
        }
        val instance = SdkInstanceRegistry.getInstanceForAppId(appId)
        if (instance == null) {
            Logger.log { "SDKDebugger_2.1.0_Utils getInstanceFromDeepLink() : Instance not found." }
            null
        } else {
            // A "_DEBUG" key must match a test-environment instance and a plain key a live one; a
            // mismatch throws UnsupportedOperationException instead of returning.
            when {
                appIdKey.contains("_DEBUG") && !instance.meta.isTestEnvironment ->
                    throw UnsupportedOperationException("Live Environment Integration cannot be verified in Debug Build")
                !appIdKey.contains("_DEBUG") && instance.meta.isTestEnvironment ->
                    throw UnsupportedOperationException("Test Environment Integration cannot be verified in Release Build")
                else -> instance
            }
        }
    }
}

/**
 * Example: an offset of -19800000 ms gives -5 hours by truncating division and -330 % 60 = -30
 * minutes; abs drops both signs, producing "UTC -05:30".
 */
fun formatUtcOffset(timeZone: TimeZone, currentMillis: Long): String {
    // offset from UTC in milliseconds
    val offset = timeZone.getOffset(currentMillis)
    val offsetSymbol = if (offset >= 0) "+" else "-"
    return "UTC " + offsetSymbol + String.format(
        Locale.ENGLISH, "%02.0f:%02.0f",
        abs((offset / 3600000).toDouble()),
        abs((offset / 60000 % 60).toDouble())
    )
}

/**
 * Every failure while building or starting the share intent is caught and logged, so sharing never
 * throws to the caller.
 */
fun shareDebuggerInfo(activity: Activity, debuggerInfo: DebuggerInfo) {
    debuggerInfo.run {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, debuggerInfoToString(debuggerInfo))
            // The chooser starts only if some activity can handle ACTION_SEND; otherwise nothing
            // happens.
            if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(
                intent
            )
        } catch (e: Throwable) {
            Logger.log(1, e) { "SDKDebugger_2.1.0_Utils shareText(): " }
        }
    }
}

/**
 * trimIndent removes the common leading indent, giving one "Label: value" line per field.
 */
fun debuggerInfoToString(debuggerInfo: DebuggerInfo): String =
    """
        Status: ${debuggerInfo.debuggerStatus}
        Log Level: ${debuggerInfo.logLevel}
        Start Time: ${debuggerInfo.startTime}
        End Time: ${debuggerInfo.endTime}
        Time Zone: ${debuggerInfo.timeZone}
        Workspace Id: ${debuggerInfo.workspaceId}
        SDK Environment: ${debuggerInfo.environment}
        Device Id: ${debuggerInfo.deviceId}
        Unique Id: ${debuggerInfo.uniqueId}
    """.trimIndent()

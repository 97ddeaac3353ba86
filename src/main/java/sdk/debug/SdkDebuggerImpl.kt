/*
 * Implements SdkDebugger by passing every call to CoreUtils or RemoteLogManager, together with the
 * held context and SDK instance. No session or log values are kept here, so each property read
 * calls CoreUtils again and each write goes straight to it.
 */
package sdk.debug

import android.content.Context
import app.logging.model.DebugLogType
import app.logging.model.DebuggerLogConfig
import app.model3.SdkInstance
import compliance.CoreUtils
import sdk.logging.RemoteLogManager

internal class SdkDebuggerImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance
): SdkDebugger {

    override var sessionId: String
        get() = CoreUtils.getDebuggerSessionId(context, sdkInstance)
        set(value) { CoreUtils.storeDebuggerSessionId(context, sdkInstance, value) }

    override var logConfig: DebuggerLogConfig
        get() = CoreUtils.getDebuggerLogConfig(context, sdkInstance)
        set(value) { CoreUtils.storeDebuggerLogConfig(context, sdkInstance, value) }

    override val sessionToken: String
        get() = CoreUtils.getDebuggerSessionToken(context, sdkInstance)

    override fun clearSession() { CoreUtils.clearDebuggerSession(context, sdkInstance) }

    override fun enableDebugger() { RemoteLogManager.setupLogger2(context, sdkInstance, DebugLogType.SDK_DEBUGGER) }
    /**
     * Calls disableLogger2 with the same context and instance that enableDebugger passes to
     * setupLogger2.
     */
    override fun flush() { RemoteLogManager.disableLogger2(context, sdkInstance) }
}

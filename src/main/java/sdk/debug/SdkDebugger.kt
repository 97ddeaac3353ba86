/*
 * Declares the debugger session id, token and log config, plus session and logger controls.
 */
package sdk.debug

import app.logging.model.DebuggerLogConfig

interface SdkDebugger {
    var sessionId: String
    val sessionToken: String
    var logConfig: DebuggerLogConfig

    fun clearSession()
    fun enableDebugger()
    fun flush()
}

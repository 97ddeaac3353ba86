/*
 * Implements SdkDebugger by forwarding each call unchanged to the wrapped SdkDebugger and
 * returning its result as-is.
 */
package repository

import app.logging.model.DebuggerLogConfig
import sdk.debug.SdkDebugger

/**
 * Holds no state and adds no checks, so null session ids or tokens and any exceptions come
 * straight from the wrapped instance.
 */
class DelegatingLocalRepository(
    private val localRepository: SdkDebugger,
) : SdkDebugger {

    override fun getSessionId(): String? {
        return localRepository.getSessionId()
    }

    override fun setSessionId(sessionId: String) {
        localRepository.setSessionId(sessionId)
    }

    override fun setLogConfig(debuggerLogConfig: DebuggerLogConfig) {
        localRepository.setLogConfig(debuggerLogConfig)
    }

    override fun getSessionToken(): String? {
        return localRepository.getSessionToken()
    }

    override fun clearSession() {
        localRepository.clearSession()
    }

    override fun getLogConfig(): DebuggerLogConfig {
        return localRepository.getLogConfig()
    }

    override fun enableDebugger() {
        localRepository.enableDebugger()
    }

    override fun flush() {
        localRepository.flush()
    }

}

/*
 * Holds the state behind a debugger screen: whether debug logging is on, the current log config
 * and two session strings read from the local repository, all exposed as read-only LiveData. The
 * init block and every public action submit work to sdkInstance.dataHandler, read or write the
 * repository there, then publish results with postValue so observers get them on the main thread.
 * On construction it either keeps a stored config that is still active or starts a fresh one at
 * defaultLogLevel. Each task logs its errors and does not rethrow them.
 */
package debugger.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.model.DebuggerLogConfig
import app.model3.SdkInstance
import java.util.UUID
import repository.DelegatingLocalRepository
import sdk.logging.isDebuggerLogActive
import state.DebuggerState
import utils.Clock

class DebuggerViewModel(
  private val defaultLogLevel: Int, private val sdkInstance: SdkInstance,
  private val repository: DelegatingLocalRepository
) : ViewModel() {
  private val tag = "SDKDebugger_2.1.0_DebuggerViewModel"

  /**
   * Starts as LOADING, so observers see a loading state until a task posts ENABLED or DISABLED.
   */
  private val debuggerState = MutableLiveData<DebuggerState>(DebuggerState.LOADING)

  private val debuggerConfig = MutableLiveData<DebuggerLogConfig>()

  private val deviceId = MutableLiveData<String>()

  private val userId = MutableLiveData<String>()

  val debuggerStateLiveData: LiveData<DebuggerState> = debuggerState

  val logConfig: LiveData<DebuggerLogConfig> = debuggerConfig

  val deviceIdLiveData: LiveData<String> = deviceId

  val userIdLiveData: LiveData<String> = userId

  init {
    // If reading the stored config throws here, nothing is posted and debuggerState stays LOADING.
    sdkInstance.dataHandler.submit {
      try {
        sdkInstance.logger.log { "$tag init(): " }
        val config = repository.getLogConfig()
        if (isDebuggerLogActive(config, Clock.currentTimeMillis())) {
          debuggerState.postValue(DebuggerState.ENABLED)
        } else {
          // enableLogs only queues another task, so observers may briefly see the old config
          // posted below before the new one arrives.
          enableLogs(defaultLogLevel)
        }
        debuggerConfig.postValue(config)
        deviceId.postValue(repository.getSessionId())
        userId.postValue(repository.getSessionToken())
      } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag init(): " }
      }
    }
  }

  fun enableLogs(logLevel: Int) {
    sdkInstance.dataHandler.submit {
      try {
        sdkInstance.logger.log {
          "$tag enableDebuggerLogs(): logLevel = $logLevel"
        }
        // expires two hours from now
        val expiryTime = Clock.currentTimeMillis() + 7200000L
        // The expiry is relative to the current clock, e.g. now 1,000,000 ms gives expireAt
        // 7,201,000 ms.
        val logConfig = DebuggerLogConfig(
          logLevel = logLevel, isEnabled = true, expireAt = expiryTime
        )
        // Each enable makes a new session id, so every enabling starts a separate session in the
        // repository.
        val sessionId = generateSessionId()
        // The repository is written before anything is posted, so if any write throws, observers
        // see neither the new config nor ENABLED.
        repository.apply {
          setSessionId(sessionId)
          setLogConfig(logConfig)
          enableDebugger()
        }
        debuggerConfig.postValue(logConfig)
        debuggerState.postValue(DebuggerState.ENABLED)
      } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag enableDebuggerLogs(): " }
      }
    }
  }

  /**
   * A millisecond timestamp, a hyphen and a random UUID, so two ids made in the same millisecond
   * still differ.
   */
  private fun generateSessionId(): String = "${Clock.currentTimeMillis()}-${UUID.randomUUID()}"

  /**
   * Unlike enableLogs, this neither calls enableDebugger nor posts a state change; it only renews
   * the expiry and session id at the given level.
   */
  fun updateExpiry(logLevel: Int) {
    sdkInstance.dataHandler.submit {
      try {
        sdkInstance.logger.log { "$tag updateDebuggerExpiry(): " }
        // expires two hours from now
        val expiryTime = Clock.currentTimeMillis() + 7200000L
        debuggerConfig.postValue(DebuggerLogConfig(logLevel, true, expiryTime))
        val logConfig = debuggerConfig.value
        if (logConfig != null) {
          // The stored config gets the same level and expiry as the posted one, and a new session
          // id replaces the old one.
          repository.setLogConfig(DebuggerLogConfig(logLevel.toInt(), true, expiryTime))
          repository.setSessionId(generateSessionId())
        }
      } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag updateDebuggerExpiry(): " }
      }
    }
  }

  /**
   * The disabled config and state are posted only after flush and clearSession succeed; if either
   * throws, observers keep the previous values.
   */
  fun disableLogs() {
    sdkInstance.dataHandler.submit {
      try {
        sdkInstance.logger.log { "$tag disableDebuggerLogs(): " }
        val logConfig = DebuggerLogConfig.disabled()
        repository.flush()
        repository.clearSession()
        debuggerConfig.postValue(logConfig)
        debuggerState.postValue(DebuggerState.DISABLED)
      } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag disableDebuggerLogs(): " }
      }
    }
  }
}

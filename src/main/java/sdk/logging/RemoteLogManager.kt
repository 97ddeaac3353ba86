/*
 * Turns on remote logging for an SDK instance from either the stored debugger config or the remote
 * config, and turns it off once a dated debugger expiry passes. setupLogger queues the work on the
 * instance's task handler, where it runs under a lock. The first activation adds one global
 * InstanceLogAdapter and registers for app opens, and each instance also gets one
 * RemoteLogAdapter. An expiry of -1 means no expiry.
 */
package sdk.logging

import android.content.Context
import app.config.model.LogConfig
import app.logging.model.DebugLogType
import app.logging.model.DebuggerLogConfig
import app.model3.SdkInstance
import compliance.CrashRepositoryProvider
import compliance.SdkInstanceRegistry
import core.lifecycle.AppStateObserver
import core.listeners.AppOpenListener
import core.time.Clock

object RemoteLogManager : AppOpenListener {
    /**
     * Serialises setup so the global flag and the instance map are checked and set together.
     */
    private val lock = Any()
    /**
     * Only ever set to true here, so the listener and the global adapter are added at most once.
     */
    private var globalLoggingEnabled = false
    /**
     * Entries are never removed in this object, so an instance keeps its entry after
     * disableLogger.
     */
    private var enabledInstances: MutableMap<SdkInstance, Boolean> = LinkedHashMap()

    /**
     * Util function to add Log Adapters to the respective [SdkLogger] if needed
     *
     * @param context the application context.
     * @param remoteLogSource the source for the new log adapters. Can be either [DebugLogType.REMOTE_CONFIG] or [DebugLogType.SDK_DEBUGGER]
     */
    fun setupLogger(
        context: Context,
        sdkInstance: SdkInstance,
        remoteLogSource: DebugLogType,
    ) {
        // Returns at once, and setup runs later on the instance's task handler.
        sdkInstance.taskHandler.post {
            setupLoggerInternal(
                sdkInstance = sdkInstance,
                remoteLogSource = remoteLogSource,
                context = context
            )
        }
    }

    /**
     * Util function to disable remote logging from remote config.
     * @param context Context
     */
    fun disableLogger(
        context: Context,
        sdkInstance: SdkInstance
    ) {
        sdkInstance.logger.log { "Core__RemoteLogManager disableLogger() : disabling remote logging" }
        // When logging is already off there is nothing to clear, so the stored logs and debugger
        // config are left alone.
        if (!sdkInstance.remoteConfig.logConfig.isEnabled) {
            sdkInstance.logger.log(2) { "Core__RemoteLogManager disableLogger() : logs already disabled" }
            return
        }
        CrashRepositoryProvider.getLogRepository(context, sdkInstance)
                .clearLogs()
        CrashRepositoryProvider.getDebuggerRepository(context, sdkInstance).resetDebuggerLogConfig()
        // Level 0 with isEnabled false makes isLogLevelEnabled false, so InstanceLogAdapter stops
        // writing for this instance.
        sdkInstance.remoteConfig = sdkInstance.remoteConfig.copy(
            logConfig = LogConfig(logLevel = 0, isEnabled = false)
        )
    }

    /**
     * Registered only once remote logging starts; each app open disables logging for every
     * instance with logging on whose debugger logging has expired.
     */
    override fun onAppOpen(context: Context) {
        // Only instances with logging on are checked, and each expiry check runs on that
        // instance's task handler.
        for (sdkInstance in SdkInstanceRegistry.instances.values) {
            if (sdkInstance.remoteConfig.logConfig.isEnabled) {
                sdkInstance.taskHandler.execute { disableRemoteLogging(context, sdkInstance) }
            }
        }
    }

    private fun setupLoggerInternal(
        sdkInstance: SdkInstance,
        remoteLogSource: DebugLogType,
        context: Context
    ) {
        try {
            synchronized(lock) {
                sdkInstance.logger.log { "Core__RemoteLogManager setupLogger() : $remoteLogSource" }
                when (remoteLogSource) {
                    DebugLogType.SDK_DEBUGGER -> setupSdkDebuggerLogger(
                        context, sdkInstance
                    )

                    DebugLogType.REMOTE_CONFIG -> setupRemoteConfigLogger(
                        context, sdkInstance
                    )
                }
            }
        } catch (t: Throwable) {
            // Setup failures are logged at level 1 rather than thrown to the task handler.
            sdkInstance.logger.log(1, t) { "Core__RemoteLogManager setupLogger() : " }
        }
    }

    /**
     * Util function to handle the logic for
     * adding [LogAdapter]s for debugger logs.
     */
    private fun setupSdkDebuggerLogger(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "Core__RemoteLogManager setupSDKDebuggerLogger() : " }
        // The components come in the order log level, enabled flag, expiry, matching the
        // constructor call in setupRemoteConfigLogger.
        val (logLevel, isLoggingEnabled, timeInMillis) =
                CrashRepositoryProvider.getDebuggerRepository(context, sdkInstance)
                        .getDebuggerLogConfig()

        // For example, an expiry of -1 is open-ended and passes, while an expiry at or before now
        // leaves the config unchanged.
        if (isLoggingEnabled && (timeInMillis > Clock.currentTimeMillis() || timeInMillis == -1L)) {
            addRemoteAdaptersIfRequired(context, sdkInstance)
            sdkInstance.remoteConfig = sdkInstance.remoteConfig.copy(
                logConfig = LogConfig(logLevel = logLevel, isEnabled = true)
            )
        }
    }

    private fun addRemoteAdaptersIfRequired(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "Core__RemoteLogManager addRemoteAdaptersIfRequired() : " }
        // The first activation hooks app opens and adds a global adapter that fans out to all
        // instances, and each instance then gets its own adapter once.
        if (!globalLoggingEnabled) {
            sdkInstance.logger.log {
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : initialising global remote logging"
            }
            AppStateObserver.registerListener(this)
            Logger.addLogAdapter(InstanceLogAdapter(context))
            globalLoggingEnabled = true
        }
        if (enabledInstances[sdkInstance] == null) {
            sdkInstance.logger.log {
                "Core__RemoteLogManager addRemoteAdaptersIfRequired() : adding instance remote log adapters"
            }
            sdkInstance.logger.addLogAdapter(RemoteLogAdapter(context, sdkInstance))
            enabledInstances[sdkInstance] = true
        }
    }

    private fun setupRemoteConfigLogger(
        context: Context,
        sdkInstance: SdkInstance
    ) {
        sdkInstance.logger.log { "Core__RemoteLogManager setupRemoteConfigLogger() : " }
        val remoteLogConfig = sdkInstance.remoteConfig.logConfig
        // Skips instances already set up, so the debugger config is written only the first time.
        if (remoteLogConfig.isEnabled && enabledInstances[sdkInstance] == null) {
            addRemoteAdaptersIfRequired(context, sdkInstance)
            // Storing an expiry of -1 keeps app opens from disabling remote-config logging and
            // lets setupSdkDebuggerLogger accept it later.
            CrashRepositoryProvider.getDebuggerRepository(context, sdkInstance)
                    .updateDebuggerLogConfig(
                            DebuggerLogConfig(remoteLogConfig.logLevel, true, -1L)
                    )
        }
    }

    private fun disableRemoteLogging(
        context: Context,
        sdkInstance: SdkInstance
    ) {
        val (_, _, timeInMillis) =
                CrashRepositoryProvider.getDebuggerRepository(context, sdkInstance)
                        .getDebuggerLogConfig()
        // For example, an expiry of 1000 with now at 1000 disables logging, while -1 never does.
        if (timeInMillis != -1L && timeInMillis <= Clock.currentTimeMillis()) {
            disableLogger(context, sdkInstance)
        }
    }
}

package app.debug

import app.model3.ModuleInfo
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl
import sdk.logging.Logger

/**
 * Object responsible for managing and retrieving SDK debugger module information.
 *
 * This object centralizes the logic for locating and using the debugger module, typically implemented
 * by the `SDKDebuggerHandlerImpl`. It provides a mechanism for loading the debugger handler instance
 * and retrieving module-related information from it.
 *
 * Key Features:
 * - Lazily loads the `SdkDebuggerHandler` instance when `getModuleInfo` is first called.
 * - Provides a fallback mechanism to handle cases where the debugger module is not available.
 * - Utilizes a logger for error handling during handler instantiation.
 */
internal object SdkDebuggerManager {

    /**
     * Lazily loads the [SdkDebuggerHandler] instance. The handler is instantiated only when accessed
     * for the first time and cached for subsequent use.
     */
    private val handlerLazy: Lazy<SdkDebuggerHandler?> = lazy { loadHandler() }

    /**
     * Retrieves the underlying [SdkDebuggerHandler] instance.
     *
     * @return The instance of [SdkDebuggerHandler] if available, or `null` if it could not be loaded.
     */
    private val handler: SdkDebuggerHandler? get() = handlerLazy.value

    /**
     * Instantiates the `SDKDebuggerHandlerImpl` class reflectively.
     *
     * If the class is not found or instantiation fails, the method logs an error and returns `null`.
     *
     * @return An instance of [SdkDebuggerHandler] if successfully loaded, or `null` if the handler could not be loaded.
     */
    private fun loadHandler(): SdkDebuggerHandler? {
        // Any Throwable is caught, including class-loading errors when the debugger module is
        // absent from the build.
        return try {
            // A loaded class that does not implement SdkDebuggerHandler yields null through the
            // safe cast, not an exception.
            SDKDebuggerHandlerImpl::class.java.newInstance() as? SdkDebuggerHandler
        } catch (error: Throwable) {
            // Because the lazy caches null, this message is logged at most once and loading is
            // never retried.
            Logger.print(3) { getLoadErrorMessage() }
            null
        }
    }

    /**
     * Returns an error message indicating the SDKDebugger module is not found.
     *
     * @return A string describing the error when the debugger module is missing.
     */
    private fun getLoadErrorMessage(): String {
        val tag = "Core_SDKDebuggerManager loadHandler() : "
        return "${tag}SDKDebugger module not found"
    }

    /**
     * Retrieves a list of [ModuleInfo] objects containing information about the debugger module.
     *
     * This method queries the underlying [SdkDebuggerHandler] instance, if available, and retrieves
     * the module information. If the handler is not available or the module information is `null`,
     * an empty list is returned.
     *
     * @return A list of [ModuleInfo] objects, or an empty list if unavailable.
     */
    fun getModuleInfo(): List<ModuleInfo> {
        // Both a missing handler and a null result from the handler collapse to an empty list.
        return handler?.getModuleInfo() ?: emptyList()
    }
}

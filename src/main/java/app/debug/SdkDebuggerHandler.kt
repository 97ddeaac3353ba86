package app.debug

import compliance.ModuleInfoProvider

/**
 * Base interface for handling communication with SDK Debugger module.
 *
 * **Responsibilities**:
 * - Provides a method to retrieve module information, supporting the
 *   [ModuleInfoProvider] contract.
 *
 * @see ModuleInfoProvider
 */
internal interface SdkDebuggerHandler : ModuleInfoProvider

/*
 * Loads an encrypted-storage implementation by reflection once, on first access to this object,
 * and keeps it in handler. The two public getters delegate to it. When loading failed they return
 * null or an empty list, so callers work whether or not that module is present.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler
import sdk.logging.Logger
import app.model3.InstanceConfig
import app.model3.ModuleInfo

/**
 * Utility class to get the encrypted storage handler if the module is found.
 * The implementation is loaded via reflection.
 */
internal object EncryptedStorageManager {

    /**
     * Stays null if the class is missing, cannot be instantiated or is not an
     * EncryptedStorageHandler.
     */
    private var handler: EncryptedStorageHandler? = null

    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            val handlerClass =
                Class.forName("com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl")
            val handlerInstance = handlerClass.newInstance()
            this.handler = handlerInstance as EncryptedStorageHandler
        } catch (t: Throwable) {
            // Catching Throwable keeps class-loading errors and a failed cast from crashing first
            // access.
            Logger.log(3) { errorMessage() }
        }
    }

    private fun errorMessage(): String {
        return "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found."
    }

    fun getEncryptedSharedPreferences(
        context: Context,
        instanceMeta: InstanceConfig
    ): SharedPreferences? {
        return handler?.getEncryptedSharedPreference(context, instanceMeta)
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }
}

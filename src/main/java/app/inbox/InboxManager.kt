/*
 * Routes inbox calls from core code to an inbox module that is loaded by reflection the first time
 * this object is used. If loading fails for any reason, the handler stays null, every call becomes
 * a no-op, and the module info list is empty.
 */
package app.inbox

import android.content.Context
import app.model3.ModuleInfo
import app.model3.SdkInstance
import database.DbAdapter
import sdk.logging.Logger

internal object InboxManager {
    private var inboxHandler: InboxHandler? = null

    init {
        loadInAppHandler()
    }

    // The inbox module is optional; its handler is only loaded when the class is present.
    private fun loadInAppHandler() {
        try {
            val clazz = Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl")
            // newInstance needs a public no-argument constructor; a missing class, a failed
            // construction and a failed cast all end in the catch below.
            val instance = clazz.newInstance()
            inboxHandler = instance as InboxHandler
        } catch (exception: Throwable) {
            Logger.log {
                "Core_InboxManager loadInAppHandler() : Inbox Module not present "
            }
        }
    }

    public fun clearData(context: Context, sdkInstance: SdkInstance) {
        inboxHandler?.clearData(context, sdkInstance)
    }

    /**
     * Computed on each access, so it is empty whenever the handler failed to load.
     */
    public val moduleInfoList: List<ModuleInfo> get() = inboxHandler?.moduleInfo ?: emptyList()

    internal fun migrateDatabase(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        inboxHandler?.onDatabaseMigration(
            context = context,
            unencryptedSdkInstance = unencryptedSdkInstance,
            encryptedSdkInstance = encryptedSdkInstance,
            unencryptedDbAdapter = unencryptedDbAdapter,
            encryptedDbAdapter = encryptedDbAdapter
        )
    }
}

/*
 * Forwards module info requests, initialization, intent handling and database migration to a
 * campaigns handler that is created reflectively on first use. If that handler cannot be created,
 * the failure is logged and every call does nothing, with getModuleInfo returning an empty list.
 */
package app.campaigns3

import android.content.Context
import app.model3.ModuleInfo
import app.model3.SdkInstance
import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl
import ep.DbAdapter
import intent.IntentMetaData
import sdk.logging.Logger

/**
 * Manager for the CampaignsCore module.
 */
internal object CampaignsCoreManager {

    /**
     * lazy caches the result, including null, so loading is tried once and later calls reuse it.
     */
    private val handler : CampaignsHandler? by lazy {
        loadHandler()
    }

    private fun moduleNotFoundLogMessage() = "Core_CampaignsCoreManager loadHandler() : CampaignsCore module not found"

    private val initializeLogTag = "Core_CampaignsCoreManager initialize() : "

    private val migrateDatabaseLogTag = "Core_CampaignsCoreManager migrateDatabase() : "

    private fun loadHandler(): CampaignsHandler? {
        return try {
            val clazz = CampaignsCoreHandlerImpl::class.java
            val handlerInstance = clazz.newInstance()
            // A safe cast gives null instead of throwing if the created instance does not
            // implement CampaignsHandler.
            handlerInstance as? CampaignsHandler
        }catch (t : Throwable){
            Logger.log(3) {
                moduleNotFoundLogMessage()
            }
            null
        }
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }

    fun initialize(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            initializeLogTag
        }
        handler?.initialize(context, sdkInstance)
    }

    fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData) {
        sdkInstance.logger.log {
            "Core_CampaignsCoreManager handleIntent() : "
        }
        handler?.handleIntent(context, sdkInstance, intentMetaData)
    }

    fun migrateDatabase(sdkInstance: SdkInstance, previousDbAdapter: DbAdapter, currentDbAdapter: DbAdapter) {
        sdkInstance.logger.log {
            migrateDatabaseLogTag
        }
        handler?.migrateDatabase(sdkInstance, previousDbAdapter, currentDbAdapter)
    }
}

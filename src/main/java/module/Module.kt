package module

import android.content.Context
import app.model3.SdkInstance
import compliance.ModuleInfoProvider
import database.DbAdapter

/**
 * Defines a module in the core system of the SDK.
 *
 * Implementation of a module is responsible for performing the initialisation actions of that
 * specific module and managing user functionalities for all the features that are part of module.
 * It is responsible for the end to end execution of every action requested by the user.
 */
internal interface Module : ModuleInfoProvider {
    /**
     * Initialise the module.
     *
     * @param context Application context to be used for initialising the module.
     * @param sdkInstance [SdkInstance] for which the module is being initialised.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance)

    /**
     * Clear any data associated with the module.
     *
     * @param context Application context to be used for initialising the module.
     * @param sdkInstance [SdkInstance] for which the module is being initialised.
     */
    fun clearData(context: Context, sdkInstance: SdkInstance)

    /**
     * Called when we want to notify Module that app is launching
     *
     * @param context Application context to be used
     * @param sdkInstance Instance to be affected
     */
    fun onAppLaunch(context: Context, sdkInstance: SdkInstance)

    /**
     * Called when we want [Module] to create an observer waiting for when app letter comes to foreground
     *
     * @param context Application context to be used
     */
    fun setupOnAppForeground(context: Context)

    /**
     * Called when we want to notify Module that database migration is about to happen
     *
     * @param context Application context to be used for initialising the module.
     * @param unencryptedSdkInstance SDK instance for which the module is being migrated.
     * @param encryptedSdkInstance SDK instance for which the module is being migrated.
     * @param unencryptedDbAdapter Unencrypted DbAdapter that can be used for reads write to LDB tables
     * @param encryptedDbAdapter Encrypted DbAdapter that can be used for reads write to LDB tables
     */
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )
}

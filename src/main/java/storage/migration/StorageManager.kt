/*
 * Creates and caches the storage bundle (DataStores) for each SDK instance, keyed by instance id.
 * A bundle pairs a preference Storage, encrypted or plain according to the instance's encryption
 * flag, with a DbAdapter and a KeyValueStore that shares that adapter. removeInstance drops a
 * cached bundle so the next getOrCreateInstance builds a fresh one. MigrationHandler relies on
 * this after switching storage mode.
 */
package storage.migration

import android.content.Context
import app.dbaccess.DataStores
import app.model3.SdkInstance
import app.repository.KeyValueStore
import core.CorePreferences
import database.DbAdapter
import preferences.EncryptedPreferenceStorage
import preferences.SharedPreferenceStorage
import preferences.Storage

object StorageManager {

    private val instances = LinkedHashMap<String, DataStores>()
    /**
     * CorePreferences is created on the first access to cache and then reused.
     */
    private val lazyCache = lazy { CorePreferences() }
    val cache: CorePreferences get() = lazyCache.value

    /**
     * Always builds new objects and neither reads nor updates the instances map.
     */
    fun createInstance(context: Context, sdkInstance: SdkInstance): DataStores {
        val dbAdapter = DbAdapter(context, sdkInstance)
        return DataStores(
                createPreferenceStorage(context, sdkInstance),
                dbAdapter,
                KeyValueStore(context, dbAdapter, sdkInstance)
        )
    }

    fun createGlobalStorage(context: Context): Storage =
            SharedPreferenceStorage(CryptoUtils.globalSharedPreferences(context))

    /**
     * An existing entry is returned at once. Otherwise the lookup is repeated under the class lock
     * before creating, so two callers that both miss end up storing one bundle per instance id.
     */
    fun getOrCreateInstance(context: Context, sdkInstance: SdkInstance): DataStores {
        instances[sdkInstance.meta.instanceId]?.let {
            return it
        }
        synchronized(StorageManager::class.java) {
            val dataStores = instances[sdkInstance.meta.instanceId] ?: createInstance(context, sdkInstance)
            instances[sdkInstance.meta.instanceId] = dataStores
            return dataStores
        }
    }

    private fun createUnencryptedStorage(context: Context, sdkInstance: SdkInstance): Storage =
            SharedPreferenceStorage(
                    CryptoUtils.getSharedPreferences(
                            context,
                            CryptoUtils.unencryptedPrefName(sdkInstance.meta)
                    )
            )

    /**
     * The encrypted store takes its key from CryptoUtils.encryptionKey and uses a separately named
     * preference file from the plain store.
     */
    fun createEncryptedStorage(context: Context, sdkInstance: SdkInstance): Storage =
            EncryptedPreferenceStorage(
                    CryptoUtils.encryptionKey(sdkInstance),
                    CryptoUtils.getSharedPreferences(
                            context,
                            CryptoUtils.encryptedPrefName(sdkInstance.meta)
                    )
            )

    fun createPreferenceStorage(context: Context, sdkInstance: SdkInstance): Storage {
        return if (sdkInstance.initConfig.storageConfig.encryptionConfig.isEncryptionEnabled)
            createEncryptedStorage(context, sdkInstance)
        else
            createUnencryptedStorage(context, sdkInstance)
    }

    fun removeInstance(context: Context, sdkInstance: SdkInstance) {
        synchronized(StorageManager::class.java) {
            instances.remove(sdkInstance.meta.instanceId)
        }
    }
}

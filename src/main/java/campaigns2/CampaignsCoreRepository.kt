/*
 * Records, reads, updates and sends click records for each app, combining a local store and a
 * remote store. addBrileBexClick and updateBrileBexClick convert the click to its stored form
 * before writing it, and getBrileBexClicks converts stored entries back. syncBrileBexClick builds
 * a network request from the click, the app data and the stored ids, then sends it. Adding and
 * syncing check isEnabled first and throw when it is false, while reading and updating skip that
 * check. One instance per app id is cached in the companion map.
 */
package campaigns2

import android.content.Context

import app.model3.SdkInstance
import app.model3.StorageProvider

import mapping.BrileBexClickMapper
import mapping.BrileBexRequestBuilder

import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.exception.NetworkRequestDisabledException

import compliance.CoreUtils

import org.json.JSONException

import brilebex.BrileBexClickMeta

import local.LocalRepository
import local.LocalRepositoryImpl

import network.SyncOutcome

import remote.RemoteDataSource
import remote.RemoteRepository
import remote.RemoteRepositoryImpl

/**
 * The constructor is private, so instances come only from getInstance, and every LocalRepository
 * and RemoteRepository member is forwarded to the given implementations through Kotlin delegation.
 */
internal class CampaignsCoreRepository private constructor(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val sdkInstance: SdkInstance
) : LocalRepository by localRepository,
    RemoteRepository by remoteRepository {
    private val tag = "CAMPAIGNS_CORE_1.3.1_CampaignsCoreRepository"

    /**
     * When the check fails, the exception is thrown before anything is written; otherwise the
     * result is the Long returned by insertClick for the converted record.
     */
    @Throws(NetworkRequestDisabledException::class)
    fun addBrileBexClick(brileBexClickMeta: BrileBexClickMeta): Long {
        sdkInstance.logger.log {
            "$tag addBrileBexClick(): $brileBexClickMeta"
        }
        if (!isEnabled()) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }

        return insertClick(BrileBexClickMapper().toClickMeta(brileBexClickMeta))
    }

    /**
     * Returns the entries from getClickBatch(batchSize) in the same order, each converted back to
     * BrileBexClickMeta; an empty batch gives an empty list.
     */
    fun getBrileBexClicks(batchSize: Int): List<BrileBexClickMeta> {
        sdkInstance.logger.log {
            "$tag getBrileBexClick(): $batchSize"
        }
        val brileBexClickList = mutableListOf<BrileBexClickMeta>()

        // A single converter is created and reused for every entry in the batch.
        val brileBexClickMapper = BrileBexClickMapper()
        getClickBatch(batchSize).forEach {
            brileBexClickList.add(brileBexClickMapper.toBrileBexClickMeta(it))
        }
        return brileBexClickList
    }

    @Throws(
        InvalidEncryptionKeyException::class,
        NetworkRequestDisabledException::class,
        JSONException::class
    )
    /**
     * The request combines the base request from getRequest, the click, appMeta, the stored user
     * id and the app id, which is passed as anonymousId.
     */
    fun syncBrileBexClick(
        brileBexClickMeta: BrileBexClickMeta,
        appMeta: StorageProvider
    ): SyncOutcome {
        sdkInstance.logger.log {
            "$tag syncBrileBexClick(): $brileBexClickMeta"
        }
        if (!isEnabled()) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }

        val brileBexRequestBuilder = BrileBexRequestBuilder(sdkInstance)
        val brileBexRequest = brileBexRequestBuilder.build(
            baseRequest = getRequest(),
            clickMeta = brileBexClickMeta,
            appMeta = appMeta,
            userId = localRepository.getUserId(),
            anonymousId = localRepository.getAppId()
        )

        return sendRequest(brileBexRequest)
    }

    /**
     * Writes without checking isEnabled and returns the Int result of updateClick.
     */
    fun updateBrileBexClick(brileBexClickMeta: BrileBexClickMeta): Int {
        sdkInstance.logger.log {
            "$tag updateBrileBexClick(): $brileBexClickMeta"
        }
        return updateClick(BrileBexClickMapper().toClickMeta(brileBexClickMeta))
    }

    /**
     * All three conditions must be true, and evaluation stops at the first false one; for example,
     * with tracking off, add and sync throw even if the SDK status and remote config are enabled.
     */
    fun isEnabled(): Boolean {
        return (getSdkStatus().isEnabled() && sdkInstance.getRemoteConfig().isSdkEnabled &&
                isTrackingEnabled())
    }

    companion object {
        /**
         * The key is getInitConfig().appId, and new entries are written only while holding this
         * map's lock.
         */
        private val instances = mutableMapOf<String, CampaignsCoreRepository>()

        /**
         * The context is used only to build the network controller and local store on the first
         * call for an app id; later calls return the cached repository and ignore the context.
         */
        fun SdkInstance.getInstance(context: Context): CampaignsCoreRepository {
            return instances[this.getInitConfig().appId]
                ?: synchronized(instances) {
                    // The map is checked again inside the lock, so two threads that both miss the
                    // first lookup still create only one repository per app id.
                    instances[this.getInitConfig().appId]
                        ?: CampaignsCoreRepository(
                            RemoteRepositoryImpl(
                                RemoteDataSource(
                                    this,
                                    CoreUtils.getNetworkController(context, this)
                                ), this
                            ),
                            LocalRepositoryImpl(
                                context, CoreUtils.getLocalDataStore(
                                    context, this
                                ), this
                            ),
                            this
                        ).also {
                            instances[this.getInitConfig().appId] = it
                        }
                }
        }
    }
}

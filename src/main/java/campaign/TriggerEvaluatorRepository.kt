/*
 * Wraps a local CampaignRepository and forwards every repository call to it unchanged. It adds two
 * methods that convert between stored TriggerCampaignEntity rows and CampaignPathInfo objects.
 * getActiveCampaignPaths reads a module's rows and uses CampaignDao.parseCampaignPath to turn each
 * stored path string back into a path object. saveCampaignForModule does the reverse through
 * campaignPathToJson, then updates the row if its id exists and inserts it otherwise. Both methods
 * catch any Throwable and log it, so a failure shows up to callers only as an empty list or a save
 * that did not happen.
 */
package campaign

import trigger.campaign.CampaignDao
import app.campaign.TriggerCampaignEntity
import app.campaigns2.CampaignModule
import app.campaigns2.CampaignPathInfo
import repository.CampaignRepository
import app.model3.SdkInstance

class TriggerEvaluatorRepository(
    private val sdkInstance: SdkInstance,
    private val localRepository: CampaignRepository
) : CampaignRepository {

    /**
     * Prefix for every log message written by this class.
     */
    private val logTag = "TriggerEvaluator_2.2.2_TriggerEvaluatorRepository"

    /**
     * Each CampaignRepository override from here to insertCampaign passes its arguments straight
     * to localRepository and returns its result, so this class keeps no storage of its own.
     */
    override fun campaignExists(campaignId: String) = localRepository.campaignExists(campaignId)

    override fun clearModule(module: CampaignModule) = localRepository.clearModule(module)

    override fun getCampaigns(module: CampaignModule) = localRepository.getCampaigns(module)

    override fun clearCampaignForModule(campaignId: String, module: CampaignModule) =
        localRepository.clearCampaignForModule(campaignId, module)

    override fun updateExpiryTime(campaignId: String, expiryTime: Long) =
        localRepository.updateExpiryTime(campaignId, expiryTime)

    override fun getCampaignIds(module: CampaignModule) = localRepository.getCampaignIds(module)

    override fun updateCampaign(campaignEntity: TriggerCampaignEntity) =
        localRepository.updateCampaign(campaignEntity)

    override fun clearCampaign(campaignId: String) = localRepository.clearCampaign(campaignId)

    override fun insertCampaign(campaignEntity: TriggerCampaignEntity) =
        localRepository.insertCampaign(campaignEntity)


    /**
     * Copies every field except the path from the stored row; the path is turned from its stored
     * string form back into an object.
     */
    fun getActiveCampaignPaths(module: CampaignModule): List<CampaignPathInfo> {
        return try {
            sdkInstance.logger.e {
                "$logTag getActiveCampaignsPathInfo() : module = $module"
            }
            val entities = getCampaigns(module)
            val activeCampaignPaths = mutableListOf<CampaignPathInfo>()
            // A new CampaignDao is made on each call and used only for parsing within this call.
            val campaignDao = CampaignDao(sdkInstance)
            for (entity in entities) {
                // If parsing throws for any single row, the loop stops and the catch returns an
                // empty list, not the entries built so far.
                val campaignPath = campaignDao.parseCampaignPath(entity.campaignPath)
                activeCampaignPaths.add(
                    CampaignPathInfo(
                        campaignModule = entity.campaignModule,
                        campaignId = entity.campaignId,
                        campaignExpiryTime = entity.campaignExpiryTime,
                        campaignPath = campaignPath,
                        primaryEventTime = entity.primaryEventTime,
                        allowedDurationForSecondaryCondition = entity.allowedDurationForSecondaryCondition,
                        lastPerformedPrimaryEvent = entity.lastPerformedPrimaryEvent
                    )
                )
            }
            sdkInstance.logger.e {
                "$logTag getActiveCampaignsPathInfo() : activeCampaignPaths = $activeCampaignPaths"
            }
            activeCampaignPaths
        } catch (e: Throwable) {
            sdkInstance.logger.e(
                1, e
            ) { "$logTag getActiveCampaignsPathInfo() : " }
            // An empty result can mean either no stored campaigns or a failure, and callers cannot
            // tell these apart.
            emptyList()
        }
    }

    /**
     * Writes campaignPathInfo as one row keyed by its campaignId, so saving the same id again
     * replaces the earlier values.
     */
    fun saveCampaignForModule(
        campaignPathInfo: CampaignPathInfo,
     ) {
        try {
            sdkInstance.logger.e {
                "$logTag saveCampaignForModule() : pathInfo = $campaignPathInfo"
            }
            val campaignDao = CampaignDao(sdkInstance)
            // The path is stored as a string and is parsed back by getActiveCampaignPaths when
            // read.
            val campaignPath = campaignDao.campaignPathToJson(campaignPathInfo)
            val entity = TriggerCampaignEntity(
                campaignId = campaignPathInfo.campaignId,
                campaignModule = campaignPathInfo.campaignModule,
                campaignPath = campaignPath,
                primaryEventTime = campaignPathInfo.primaryEventTime,
                campaignExpiryTime = campaignPathInfo.campaignExpiryTime,
                allowedDurationForSecondaryCondition = campaignPathInfo.allowedDurationForSecondaryCondition,
                lastPerformedPrimaryEvent = campaignPathInfo.lastPerformedPrimaryEvent
            )
            // Update an already stored campaign, otherwise insert it
            if (campaignExists(entity.campaignId)) {
                updateCampaign(entity)
            } else {
                insertCampaign(entity)
            }
        } catch (e: Throwable) {
            // The failure is only logged, and the caller gets no signal that the campaign was not
            // stored.
            sdkInstance.logger.e(
                1, e
            ) { "$logTag saveCampaignForModule() : " }
        }
    }

}

/*
 * Indexes a module's campaign paths by event name so that a tracked event can be mapped to the
 * campaigns it may advance. Adding a path walks its whole node tree, filing the campaign id under
 * each node's event name as primary or secondary, then stores the path by campaign id. Removing a
 * campaign undoes the id entries and drops the stored path. The pending-event set, trigger-point
 * map and sync flag are public mutable state kept for callers.
 */
package trigger.campaign

import app.campaigns2.CampaignCallback
import app.campaigns2.CampaignPathInfo
import app.campaigns2.EventNode
import app.campaigns2.NodeType
import app.campaigns2.TriggerType
import app.model3.Event
import app.model3.SdkInstance
import java.util.Stack

/**
 * Maps are plain mutable maps with no locking.
 */
internal class CampaignModuleCache(private val sdkInstance: SdkInstance, val evaluationListener: CampaignCallback) {

    private val tag = "TriggerEvaluator_2.2.2_CampaignModuleCache"

    /**
     * Event name to the ids of campaigns that have a primary node for that event.
     */
    val primaryCampaigns: MutableMap<String, MutableSet<String>> = mutableMapOf()

    val secondaryCampaigns: MutableMap<String, MutableSet<String>> = mutableMapOf()

    val campaignPaths: MutableMap<String, CampaignPathInfo> = mutableMapOf()

    val pendingEvents: MutableSet<Event> = mutableSetOf()

    val triggerPoints: MutableMap<String, TriggerType> = mutableMapOf()

    var isSynced: Boolean = false

    fun addCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log { "$tag addCacheForCampaignPath() : ${campaignPathInfo.campaignId}" }
        // Depth-first walk with an explicit stack. A node reachable along several branches is
        // visited once per branch, but the sets keep each id only once.
        val nodes = Stack<EventNode>()
        nodes.addAll(campaignPathInfo.campaignPath)
        while (nodes.isNotEmpty()) {
            val node = nodes.pop()
            when (node.nodeType) {
                NodeType.PRIMARY -> {
                    primaryCampaigns.getOrPut(node.eventName) { mutableSetOf() }
                        .add(campaignPathInfo.campaignId)
                }
                NodeType.SECONDARY -> {
                    secondaryCampaigns.getOrPut(node.eventName) { mutableSetOf() }
                        .add(campaignPathInfo.campaignId)
                }
            }
            // Children are pushed after the current node is indexed, so every depth of the tree is
            // reached.
            nodes.addAll(node.nextNodes)
        }
        campaignPaths[campaignPathInfo.campaignId] = campaignPathInfo
    }

    /**
     * Event-name keys stay in both maps after this runs, possibly with empty sets.
     */
    fun removeCampaign(campaignId: String) {
        sdkInstance.logger.log { "$tag removeCampaignFromCache() : $campaignId" }
        primaryCampaigns.forEach {
            it.value.remove(campaignId)
        }
        secondaryCampaigns.forEach {
            it.value.remove(campaignId)
        }
        campaignPaths.remove(campaignId)
    }
}

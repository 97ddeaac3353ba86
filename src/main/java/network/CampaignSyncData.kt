/*
 * Sync result holding a campaign list, a sync interval and a global delay.
 */
package network

import model.CampaignInfo

class CampaignSyncData(
    val campaigns: List<CampaignInfo>,
    val syncInterval: Long,
    val globalDelay: Long,
)

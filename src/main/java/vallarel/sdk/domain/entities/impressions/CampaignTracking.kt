package vallarel.sdk.domain.entities.impressions

import vallarel.sdk.domain.entities.RootObject

/**
 * Tracking information for a campaign
 */
sealed class CampaignTracking : RootObject

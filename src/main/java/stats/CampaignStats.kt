package stats

import kotlinx.serialization.Serializable
import serializers.CampaignStatsSerializer

/**
 * Serialized through CampaignStatsSerializer, not the generated serializer, because the map values
 * are mutable.
 */
@Serializable(with = CampaignStatsSerializer::class)
data class CampaignStats(
    val reasons: MutableMap<String, MutableList<InAppStatEvent>> = mutableMapOf(),
)

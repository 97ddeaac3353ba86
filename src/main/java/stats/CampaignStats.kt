package stats

import kotlinx.serialization.Serializable
import serializers.MapListSerializer

/**
 * Serialized through MapListSerializer, not the generated serializer, because the map values
 * are mutable.
 */
@Serializable(with = MapListSerializer::class)
data class CampaignStats(
    val reasons: MutableMap<String, MutableList<InAppStatEvent>> = mutableMapOf(),
)

/*
 * Serializes CampaignStats as a plain map from string keys to lists of InAppStatEvent, so the
 * encoded form holds only the reasons map.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import stats.CampaignStats
import stats.InAppStatEvent

internal object MapListSerializer : KSerializer<CampaignStats> {
    private val mapSerializer = MapSerializer(String.serializer(), ListSerializer(InAppStatEvent.serializer()))
    /**
     * Reusing the map serializer's descriptor makes formats treat CampaignStats exactly like that
     * map.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): CampaignStats =
        CampaignStats(reasons = decoder.decodeSerializableValue(mapSerializer).mapValues { it.value.toMutableList() }.toMutableMap())

    override fun serialize(encoder: Encoder, value: CampaignStats) =
        encoder.encodeSerializableValue(mapSerializer, value.reasons)
}

/*
 * Serializes arbitrary values with kotlinx.serialization. Geo locations go through the GeoLocation
 * serializer, and any other value is first turned into a JsonElement by anyToElement. Decoding
 * returns a plain Any that carries no data.
 */
package json

import android.location.Location
import app.partner.GeoLocation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal class AnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // An Android Location is reduced to its latitude and longitude, so both location types
        // encode the same way.
        when (value) {
            is GeoLocation -> {
                encoder.encodeSerializableValue(GeoLocation.serializer(), value)
            }
            is Location -> {
                encoder.encodeSerializableValue(
                    GeoLocation.serializer(),
                    GeoLocation(value.latitude, value.longitude)
                )
            }
            else -> {
                encoder.encodeSerializableValue(JsonElement.serializer(), anyToElement(value))
            }
        }
    }
}

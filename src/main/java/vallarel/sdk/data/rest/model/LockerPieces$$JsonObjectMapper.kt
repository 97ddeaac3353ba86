/*
 * Reads and writes the pickup and delivery lists of LockerPieces as JSON arrays of
 * RestLockerPickupOrDelivery objects. parseField walks each array element by element and passes
 * every element to the shared element mapper. Keys other than the two lists go to the RootObject
 * mapper. serialize writes each non-null list as an array, then adds the parent fields to the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerPieces$$JsonObjectMapper` : JsonMapper<LockerPieces>() {

    override fun parse(parser: JsonParser): LockerPieces? {
        val instance = LockerPieces()
        if (parser.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // skipChildren after a fully read array does nothing, because the parser already sits on
        // END_ARRAY.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LockerPieces?, fieldName: String, parser: JsonParser) {
        when {
            "delivery" == fieldName -> {
                // Only an array produces a list. Any other value, such as JSON null or an object,
                // sets delivery to null. An empty array [] gives an empty list, not null.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestLockerPickupOrDelivery>()
                    // Each step puts the parser on an element's first token. The element mapper
                    // then reads through that element and leaves the parser on its end, so the
                    // next step reaches the following element or END_ARRAY.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restLockerPickupOrDeliveryMapper.parse(parser))
                    }
                    instance!!.delivery = collection
                } else {
                    instance!!.delivery = null
                }
            }
            "pickup" == fieldName -> {
                // Same array handling as delivery, applied to the pickup list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestLockerPickupOrDelivery>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restLockerPickupOrDeliveryMapper.parse(parser))
                    }
                    instance!!.pickup = collection
                } else {
                    instance!!.pickup = null
                }
            }
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: LockerPieces, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        val deliveryList = `object`.delivery
        // A null list writes no key at all, while an empty list writes an empty array.
        if (deliveryList != null) {
            generator.writeFieldName("delivery")
            generator.writeStartArray()
            for (arrayValue in deliveryList) {
                // Null elements are skipped, so the written array can be shorter than the list;
                // for example, [a, null, b] is written as two objects.
                if (arrayValue != null) {
                    // Each element is written as a complete object of its own, hence true.
                    restLockerPickupOrDeliveryMapper.serialize(arrayValue, generator, true)
                }
            }
            generator.writeEndArray()
        }
        val pickupList = `object`.pickup
        if (pickupList != null) {
            generator.writeFieldName("pickup")
            generator.writeStartArray()
            for (arrayValue in pickupList) {
                if (arrayValue != null) {
                    restLockerPickupOrDeliveryMapper.serialize(arrayValue, generator, true)
                }
            }
            generator.writeEndArray()
        }
        // The parent fields go after both arrays, inside the same object.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) generator.writeEndObject()
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val restLockerPickupOrDeliveryMapper: JsonMapper<RestLockerPickupOrDelivery> = LoganSquare.mapperFor(RestLockerPickupOrDelivery::class.java)
    }
}

/*
 * Converts between a ResponseShopLocations and a JSON object whose "locations" key holds an array
 * of location objects, each read and written by the ShopLocation mapper. parse loops over the
 * object's fields, moving to each value before calling parseField. Keys other than "locations" go
 * to the Response mapper. serialize writes the array and then the inherited keys into one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.ShopLocation

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseShopLocations$$JsonObjectMapper` : JsonMapper<ResponseShopLocations>() {
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    private val shopLocationMapper: JsonMapper<ShopLocation> =
        LoganSquare.mapperFor(ShopLocation::class.java)

    override fun parse(jsonParser: JsonParser): ResponseShopLocations? {
        val instance = ResponseShopLocations()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        responseShopLocations: ResponseShopLocations,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("locations" == fieldName) {
            // The field is set only from an array. For "locations": null it becomes null. For
            // "locations": {} it also becomes null, and parse's skipChildren then passes over the
            // object.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val arrayList = ArrayList<ShopLocation>()
                // Each nextToken moves onto the next element, which is passed to the location
                // mapper. Reaching END_ARRAY ends the loop, so [] gives an empty list, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val location = shopLocationMapper.parse(jsonParser)
                    arrayList.add(location)
                }
                responseShopLocations.locations = arrayList
                return
            }
            responseShopLocations.locations = null
            return
        }
        parentObjectMapper.parseField(responseShopLocations, fieldName, jsonParser)
    }

    override fun serialize(
        responseShopLocations: ResponseShopLocations,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null list writes no key; an empty list writes "locations": [].
        if (responseShopLocations.locations != null) {
            jsonGenerator.writeFieldName("locations")
            jsonGenerator.writeStartArray()
            // Null elements are skipped rather than written as JSON null.
            for (shopLocation in responseShopLocations.locations!!) {
                if (shopLocation != null) {
                    shopLocationMapper.serialize(shopLocation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(responseShopLocations, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestLocationInfo as JSON for LoganSquare. Every address, whether the selected
 * one or a list entry, goes through one shared RestLocationInfoAddress mapper. parse steps through
 * the fields of the object, and parseField handles the two known keys. Any other key is ignored,
 * because this mapper consults no parent mapper. serialize writes the list first and then the
 * selected address, each address as a full nested object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestLocationInfo$$JsonObjectMapper` : JsonMapper<RestLocationInfo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestLocationInfo? {
        val instance = RestLocationInfo()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestLocationInfo, fieldName: String, jsonParser: JsonParser) {
        if ("addresses" == fieldName) {
            // An array always produces a new list, so [] gives an empty list. A JSON null or any
            // value that is not an array sets the field to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestLocationInfoAddress>()
                // Each nextToken lands on the first token of an element, and the address mapper
                // consumes that whole element before the loop advances again.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(addressMapper.parse(jsonParser))
                }
                instance.addresses = collection
            } else {
                instance.addresses = null
            }
        } else if ("selected_address" == fieldName) {
            // A value that is not an object comes back as null from the address mapper, which
            // leaves no selected address.
            instance.selectedAddress = addressMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestLocationInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.addresses != null) {
            jsonGenerator.writeFieldName("addresses")
            jsonGenerator.writeStartArray()

            // Null entries are skipped, so the written array can be shorter than the list.
            for (restLocationInfoAddress in instance.addresses!!) {
                if (restLocationInfoAddress != null) {
                    addressMapper.serialize(restLocationInfoAddress, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (instance.selectedAddress != null) {
            jsonGenerator.writeFieldName("selected_address")
            // Passing true makes the address mapper wrap its fields in their own braces after the
            // field name.
            addressMapper.serialize(instance.selectedAddress, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val addressMapper = LoganSquare.mapperFor(RestLocationInfoAddress::class.java)
    }
}

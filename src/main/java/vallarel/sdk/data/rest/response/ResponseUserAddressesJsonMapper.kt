/*
 * Converts ResponseUserAddresses to and from JSON. It handles the addresses array itself and
 * passes every other key to the Response mapper. parse hands each key's value to parseField, and
 * serialize writes the array and then the base fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.UserAddress

class `ResponseUserAddresses$$JsonObjectMapper` : JsonMapper<ResponseUserAddresses>() {

    companion object {
        /**
         * Resolved once with the companion object and shared by all instances; it covers the
         * fields of Response.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)

        private val userAddressMapper = LoganSquare.mapperFor(UserAddress::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserAddresses? {
        val instance = ResponseUserAddresses()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as null or an array, yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value that parseField left unread, so the next token is the
            // following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserAddresses,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("addresses" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<UserAddress>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = userAddressMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.addresses = collection
            } else {
                // A value that is not an array, such as null or a string, leaves addresses null.
                instance.addresses = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserAddresses,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = `object`.addresses
        if (list != null) {
            jsonGenerator.writeFieldName("addresses")
            jsonGenerator.writeStartArray()
            for (some in list) {
                // Null entries are dropped, so a list [a, null, b] writes a two-element array.
                if (some != null) {
                    userAddressMapper.serialize(some, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the base mapper add its fields inside this object without opening or
        // closing one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

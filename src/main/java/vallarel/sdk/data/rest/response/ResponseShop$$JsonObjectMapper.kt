/*
 * Converts between a ResponseShop and a JSON object whose "shop" key holds a nested object, which
 * the Shop mapper reads and writes. Every other key is passed to the Response mapper. parse calls
 * parseField once per field, and serialize writes "shop" before letting the Response mapper append
 * its keys to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Shop

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseShop$$JsonObjectMapper` : JsonMapper<ResponseShop>() {
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    private val shopMapper: JsonMapper<Shop> = LoganSquare.mapperFor(Shop::class.java)

    override fun parse(jsonParser: JsonParser): ResponseShop? {
        val instance = ResponseShop()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // Returns null for any top-level value that is not an object, including JSON null.
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Moves from the field name to its value, so parseField and the nested mapper start on
            // the value token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(responseShop: ResponseShop, fieldName: String, jsonParser: JsonParser) {
        if ("shop" == fieldName) {
            responseShop.shop = shopMapper.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(responseShop, fieldName, jsonParser)
    }

    override fun serialize(responseShop: ResponseShop, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null shop writes no "shop" key at all, rather than "shop": null.
        if (responseShop.shop != null) {
            jsonGenerator.writeFieldName("shop")
            shopMapper.serialize(responseShop.shop, jsonGenerator, true)
        }
        parentObjectMapper.serialize(responseShop, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

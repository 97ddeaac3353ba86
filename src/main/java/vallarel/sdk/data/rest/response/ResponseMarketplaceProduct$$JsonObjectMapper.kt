/*
 * Reads and writes a ResponseMarketplaceProduct as a JSON object using LoganSquare and Jackson
 * streaming. parse walks the object's fields and hands each one to parseField. parseField decodes
 * "product" with the product mapper and passes every other name to the Response mapper, so
 * inherited fields are filled too. serialize writes "product" first, then lets the Response mapper
 * append its fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestMarketplaceProduct

class `ResponseMarketplaceProduct$$JsonObjectMapper` : JsonMapper<ResponseMarketplaceProduct>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<Response>(Response::class.java)
        private val restMarketplaceProductMapper =
            LoganSquare.mapperFor<RestMarketplaceProduct>(RestMarketplaceProduct::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseMarketplaceProduct? {
        val instance = ResponseMarketplaceProduct()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, including JSON null, yields null. skipChildren moves
        // past an array so the caller's parser stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After parseField the parser sits on the value's last token, where skipChildren does
            // nothing. If a handler left a nested object or array unread, skipChildren jumps over
            // it.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseMarketplaceProduct, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "product" -> {
                // A null result from the product mapper keeps the empty product set by the
                // constructor.
                restMarketplaceProductMapper.parse(jsonParser)?.let { instance.product = it }
            }
            else -> parentObjectMapper.parseField(instance as Response, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseMarketplaceProduct,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.product != null) {
            jsonGenerator.writeFieldName("product")
            restMarketplaceProductMapper.serialize(`object`.product, jsonGenerator, true)
        }
        parentObjectMapper.serialize(`object` as Response, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

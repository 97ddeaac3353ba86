/*
 * Reads and writes ResponseSkuCartDetails as JSON with Jackson's streaming parser and generator.
 * parse walks the top-level object and hands each field to parseField. parseField reads "sku"
 * through the Sku mapper and passes every other name to the Response mapper. serialize writes
 * "sku", then lets the Response mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.Sku

class `ResponseSkuCartDetails$$JsonObjectMapper` : JsonMapper<ResponseSkuCartDetails>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuCartDetails? {
        val instance = ResponseSkuCartDetails()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as JSON null or an array, is skipped whole, and
        // parse returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any object or array the field handler left unread, so the next nextToken
            // lands on a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuCartDetails, fieldName: String?, jsonParser: JsonParser) {
        if ("sku" == fieldName) {
            instance.sku = skuMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuCartDetails, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.sku != null) {
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(instance.sku, jsonGenerator, true)
        }

        // Passing false keeps the inherited Response fields inside this object, written after
        // "sku".
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
    }
}

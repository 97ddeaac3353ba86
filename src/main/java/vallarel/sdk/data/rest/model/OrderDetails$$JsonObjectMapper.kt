/*
 * Maps OrderDetails to and from JSON. code is the only key handled here, and every other key is
 * read or written by the BaseObject mapper. serialize writes code first, then the base fields, all
 * inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `OrderDetails$$JsonObjectMapper` : JsonMapper<OrderDetails>() {
    companion object {
        private val parentObjectMapper= LoganSquare.mapperFor(BaseObject::class.java!!)
    }


    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): OrderDetails? {
        val instance = OrderDetails()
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
    override fun parseField(instance: OrderDetails, fieldName: String, jsonParser: JsonParser) {
        if ("code" == fieldName) {
            // For JSON null or a non-scalar value, getValueAsString returns null and let skips the
            // assignment. code then stays a non-null String, which is "" on a fresh instance.
            jsonParser.getValueAsString(null)?.let { instance.code = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: OrderDetails, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.code != null) {
            jsonGenerator.writeStringField("code", `object`.code)
        }
        // false keeps the base fields inside the object opened above instead of nesting a second
        // one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

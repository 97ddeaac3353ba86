/*
 * Converts ResponseSkuComponents to and from JSON through Jackson's streaming parser and
 * generator. parse sends each field to parseField. There, "components" is read as an array of
 * SkuComponent via that type's mapper, and every other name is left to the Response mapper.
 * serialize writes the "components" array, then has the Response mapper append its fields to the
 * same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

import vallarel.sdk.data.rest.model.SkuComponent

class `ResponseSkuComponents$$JsonObjectMapper` : JsonMapper<ResponseSkuComponents>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuComponents? {
        val instance = ResponseSkuComponents()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that does not open an object is skipped, including any nested content, and parse
        // returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuComponents, fieldName: String?, jsonParser: JsonParser) {
        if ("components" == fieldName) {
            // Only an array fills the list. A scalar or JSON null value sets it to null, while an
            // empty array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<SkuComponent>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = skuComponentMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.components = collection
            } else {
                instance.components = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuComponents, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The list is read once into a local so the null check and the loop use the same
        // reference.
        val lstComponents = instance.components
        if (lstComponents != null) {
            jsonGenerator.writeFieldName("components")
            jsonGenerator.writeStartArray()
            for (component in lstComponents) {
                // Null entries are dropped, so the written array can be shorter than the list.
                if (component != null) {
                    skuComponentMapper.serialize(component, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // The false flag makes the Response fields follow "components" inside this object rather
        // than in a new one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuComponentMapper = LoganSquare.mapperFor(SkuComponent::class.java)
    }
}

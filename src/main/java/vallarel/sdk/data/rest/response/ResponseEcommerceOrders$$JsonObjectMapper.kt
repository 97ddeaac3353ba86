/*
 * Converts ResponseEcommerceOrders to and from JSON over a Jackson token stream. parse walks the
 * object's fields and hands each one to parseField, which fills sections and passes any other name
 * to the Response mapper. serialize writes sections, then lets that mapper add its fields inside
 * the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseEcommerceOrders$$JsonObjectMapper` : JsonMapper<ResponseEcommerceOrders>() {
    
    override fun parse(jsonParser: JsonParser): ResponseEcommerceOrders? {
        val instance = ResponseEcommerceOrders()
        // A fresh parser has no current token, so step onto the first one. A parser already on
        // this object, as when nested, is left in place.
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
            // Skips any object or array value that parseField left unread, so the next token is a
            // field name or END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseEcommerceOrders, fieldName: String?, jsonParser: JsonParser) {
        if ("sections" == fieldName) {
            // Each element is parsed from its own start token until END_ARRAY. Any value that is
            // not an array, including JSON null, leaves sections null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                instance.sections = collection
            } else {
                instance.sections = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseEcommerceOrders, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsqList = `object`.sections
        if (lsqList != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (lsqElement in lsqList) {
                if (lsqElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(lsqElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false keeps the Response fields inside this object. A null list omits the key,
        // and null elements are dropped, so [a, null, b] writes two objects.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER =
                LoganSquare.mapperFor(RestContentSection::class.java)
    }
}

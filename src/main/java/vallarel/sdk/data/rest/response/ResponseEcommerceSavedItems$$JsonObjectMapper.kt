/*
 * Converts ResponseEcommerceSavedItems to and from JSON over a Jackson token stream. parse steps
 * through the object's fields and sends each one to parseField, which fills
 * ecommerceSavedLineItems and passes any other name to the Response mapper. serialize writes the
 * item array first, then has that mapper append its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.CartSavedLineItem

class `ResponseEcommerceSavedItems$$JsonObjectMapper` : JsonMapper<ResponseEcommerceSavedItems>() {
    
    override fun parse(jsonParser: JsonParser): ResponseEcommerceSavedItems? {
        val instance = ResponseEcommerceSavedItems()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object yields null. skipChildren moves past an array so the
        // stream stays aligned for the caller.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Move from the field name onto its value, which is where parseField expects the
            // parser to stand.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseEcommerceSavedItems, fieldName: String?, jsonParser: JsonParser) {
        if ("ecommerce_saved_line_items" == fieldName) {
            // Elements are read until END_ARRAY, each parsed from its own start token, so [a, b]
            // gives a two-item list in order.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<CartSavedLineItem>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val mappedObject = VALLAREL_SDK_DATA_REST_MODEL_CARTSAVEDLINEITEM__JSONOBJECTMAPPER
                            .parse(jsonParser)
                    collection.add(mappedObject)
                }
                instance.ecommerceSavedLineItems = collection
            } else {
                // The property is non-null, so a missing array becomes an empty list
                instance.ecommerceSavedLineItems = ArrayList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseEcommerceSavedItems, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsqList = `object`.ecommerceSavedLineItems
        // With an empty list the key is still written, as an empty array.
        if (lsqList != null) {
            jsonGenerator.writeFieldName("ecommerce_saved_line_items")
            jsonGenerator.writeStartArray()
            for (lsqElement in lsqList) {
                if (lsqElement != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_CARTSAVEDLINEITEM__JSONOBJECTMAPPER.serialize(lsqElement,
                            jsonGenerator,
                            true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false lets the Response fields go into this object instead of opening a new one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_CARTSAVEDLINEITEM__JSONOBJECTMAPPER =
                LoganSquare.mapperFor(CartSavedLineItem::class.java)
    }
}

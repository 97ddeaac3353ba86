/*
 * Reads and writes BrandSizesValues JSON, whose two fields, cleanValues and formattedValues, are
 * arrays of strings. Any other name goes to the RootObject mapper. parse checks that the input is
 * an object, then calls parseField for each value token and skips any nested value left unread.
 * serialize writes both lists and then the parent's fields into the same object, omitting a list
 * that is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BrandSizesValues$$JsonObjectMapper` : JsonMapper<BrandSizesValues> () {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): BrandSizesValues? {
        val instance = BrandSizesValues()
        // If the parser has not yet been advanced, step onto its first token. Input that is not an
        // object is skipped and yields null.
        if(jsonParser.currentToken == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null
        }

        while(jsonParser.nextToken() != JsonToken.END_OBJECT){
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: BrandSizesValues, fieldName: String, jsonParser: JsonParser) {
        // Both list fields are parsed the same way: an array becomes an ArrayList, and any other
        // value sets the property to null.
        if ("cleanValues" == fieldName) {
            // Array of strings
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val list = ArrayList<String?>()
                // Each element is read as a string. Numbers become text and JSON null elements are
                // kept as null.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                instance.cleanValues = list
            } else {
                // The parser stays on this value, and if it is an object, parse's skipChildren
                // discards it.
                instance.cleanValues = null
            }

            return
        }
        if ("formattedValues" == fieldName) {
            // Array of strings
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val list = ArrayList<String?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                instance.formattedValues = list
            } else {
                instance.formattedValues = null
            }

            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: BrandSizesValues, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.cleanValues != null) {
            jsonGenerator.writeFieldName("cleanValues")
            jsonGenerator.writeStartArray()
            for (listItem in `object`.cleanValues!!) {
                // Null elements are dropped, so [null, "M"] is written as ["M"].
                if (listItem != null) jsonGenerator.writeString(listItem)
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.formattedValues != null) {
            jsonGenerator.writeFieldName("formattedValues")
            jsonGenerator.writeStartArray()
            for (listItem in `object`.formattedValues!!) {
                if (listItem != null) jsonGenerator.writeString(listItem)
            }
            jsonGenerator.writeEndArray()
        }
        // Inherited fields are written into the same object with no extra braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

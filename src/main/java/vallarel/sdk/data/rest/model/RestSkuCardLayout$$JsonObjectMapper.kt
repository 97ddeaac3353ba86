/*
 * Converts RestSkuCardLayout to and from JSON with Jackson streaming. It handles the "elements"
 * and "styles" keys itself through the nested mappers and passes every other key to the RootObject
 * mapper. Parsing walks the object key by key. Serializing writes the two nested objects, then
 * lets the parent mapper add its own fields into the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestSkuCardLayout$$JsonObjectMapper` : JsonMapper<RestSkuCardLayout>() {
    companion object {
        // Inner mapper for field type

        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val elementsMapper = LoganSquare.mapperFor(RestSkuCardLayoutElements::class.java)

        private val stylesMapper = LoganSquare.mapperFor(RestSkuCardLayoutStyles::class.java)

    }


    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestSkuCardLayout? {
        val instance = RestSkuCardLayout()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object yields null. skipChildren consumes a whole array or
        // object, so the parser is left just past it.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField did not consume, so the next nextToken call
            // lands on a key again.
            jp.skipChildren()
        }
        return instance
    }


    @Throws(IOException::class)
    override fun parseField(instance: RestSkuCardLayout?, fieldName: String?, jp: JsonParser) {
        if ("elements" == fieldName) {
            instance!!.elements = elementsMapper.parse(jp)
        } else if ("styles" == fieldName) {
            instance!!.styles = stylesMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    @Throws(IOException::class)
    override fun serialize(objectToSerialize: RestSkuCardLayout, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize.elements != null) {
            jsonGenerator.writeFieldName("elements")
            elementsMapper.serialize(objectToSerialize.elements, jsonGenerator, true)
        }


        if (objectToSerialize.styles != null) {
            jsonGenerator.writeFieldName("styles")
            stylesMapper.serialize(objectToSerialize.styles, jsonGenerator, true)
        }


        // Passing false makes the RootObject fields join this object instead of opening a second
        // one.
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

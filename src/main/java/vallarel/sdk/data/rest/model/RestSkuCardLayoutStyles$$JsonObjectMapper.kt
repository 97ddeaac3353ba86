/*
 * Converts RestSkuCardLayoutStyles to and from JSON, reading and writing the "narrow_screen" and
 * "wide_screen" strings and passing other keys to the RootObject mapper. Parse walks the object
 * key by key and returns null for any value that is not a JSON object. Serialize leaves out null
 * fields, then lets the parent mapper write into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestSkuCardLayoutStyles$$JsonObjectMapper` : JsonMapper<RestSkuCardLayoutStyles>() {
    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    }


    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestSkuCardLayoutStyles? {
        val instance = RestSkuCardLayoutStyles()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes the rest of any nested value left unhandled, so the loop stays aligned on
            // keys.
            jp.skipChildren()
        }
        return instance
    }


    @Throws(IOException::class)
    override fun parseField(instance: RestSkuCardLayoutStyles?, fieldName: String?, jp: JsonParser) {
        if ("narrow_screen" == fieldName) {
            // getValueAsString(null) gives null for a JSON null, so the field becomes null and is
            // left out when serializing.
            instance!!.narrowScreen = jp.getValueAsString(null)
        } else if ("wide_screen" == fieldName) {
            instance!!.wideScreen = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    @Throws(IOException::class)
    override fun serialize(objectToSerialize: RestSkuCardLayoutStyles, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize.narrowScreen != null) {
            jsonGenerator.writeStringField("narrow_screen", objectToSerialize.narrowScreen)
        }


        if (objectToSerialize.wideScreen != null) {
            jsonGenerator.writeStringField("wide_screen", objectToSerialize.wideScreen)
        }


        // Passing false keeps the parent's fields inside the braces this method opened.
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

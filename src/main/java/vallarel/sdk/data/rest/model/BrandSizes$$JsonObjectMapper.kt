/*
 * Reads and writes BrandSizes JSON. The female and male values are each handed whole to the
 * BrandSizesValues mapper, and every other field name goes to the RootObject mapper. parse walks
 * the outer object and calls parseField on each value token. Both nested mappers are looked up
 * once in the companion object and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BrandSizes$$JsonObjectMapper` : JsonMapper<BrandSizes> () {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Handles the nested object for each of the two keys, female and male.
         */
        private val brandSizesValuesMapper = LoganSquare.mapperFor(BrandSizesValues::class.java)
    }

    override fun parse(jsonParser: JsonParser): BrandSizes? {
        val instance = BrandSizes()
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

    override fun parseField(instance: BrandSizes, fieldName: String, jsonParser: JsonParser) {
        if ("female" == fieldName) {
            // The nested mapper returns null for anything that is not an object, so "female": null
            // replaces the default instance with null.
            instance.female = brandSizesValuesMapper.parse(jsonParser)
            return
        }
        if ("male" == fieldName) {
            instance.male = brandSizesValuesMapper.parse(jsonParser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: BrandSizes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.female != null) {
            jsonGenerator.writeFieldName("female")
            // true makes the nested mapper write its own braces, because the value is a separate
            // object.
            brandSizesValuesMapper.serialize(`object`.female, jsonGenerator, true)
        }
        if (`object`.male != null) {
            jsonGenerator.writeFieldName("male")
            brandSizesValuesMapper.serialize(`object`.male, jsonGenerator, true)
        }
        // The parent's fields are added to this object without extra braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Maps RestItemsColors to and from JSON, giving its "dark" and "light" objects to the
 * RestItemColor mapper and any other field to the RootObject mapper. Parsing uses the same field
 * loop as the other model mappers. Serialization writes each present nested color as its own
 * complete object, then appends the parent fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestItemsColors$$JsonObjectMapper` : JsonMapper<RestItemsColors>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Both mappers are looked up once in the companion and reused by every parse and serialize
         * call.
         */
        private val restItemColorMapper = LoganSquare.mapperFor(RestItemColor::class.java)
    }

    override fun parse(parser: JsonParser): RestItemsColors? {
        val instance = RestItemsColors()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestItemsColors, fieldName: String, parser: JsonParser) {
        if ("dark" == fieldName) {
            // The nested parse consumes the whole "dark" object. It returns null when the value is
            // not an object, so "dark": null leaves the field null.
            instance.dark = restItemColorMapper.parse(parser)
        } else if ("light" == fieldName) {
            instance.light = restItemColorMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestItemsColors,
        jsonGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject()
        }
        `object`.dark?.let {
            jsonGen.writeFieldName("dark")
            // true because this mapper writes only the field name, so the nested mapper must open
            // and close the color object itself.
            restItemColorMapper.serialize(it, jsonGen, true)
        }
        `object`.light?.let {
            jsonGen.writeFieldName("light")
            restItemColorMapper.serialize(it, jsonGen, true)
        }
        // false keeps RootObject's fields inside the object opened above rather than starting a
        // new one.
        parentObjectMapper.serialize(`object`, jsonGen, false)
        if (writeStartAndEnd) {
            jsonGen.writeEndObject()
        }
    }
}

/*
 * Converts ResponseBlpAvailableCountries to and from JSON. parse loops over the fields of one
 * object and routes each to parseField. parseField builds the countries list one element at a time
 * with the BlpCountry mapper and hands all other names to the Response mapper. serialize writes
 * the list as a JSON array ahead of the Response mapper's fields, all within one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.BlpCountry

class `ResponseBlpAvailableCountries$$JsonObjectMapper` : JsonMapper<ResponseBlpAvailableCountries>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val blpCountryMapper = LoganSquare.mapperFor(BlpCountry::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseBlpAvailableCountries? {
        val instance = ResponseBlpAvailableCountries()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, for example a JSON null, is skipped and yields null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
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

    override fun parseField(instance: ResponseBlpAvailableCountries, fieldName: String?, jsonParser: JsonParser) {
        if ("countries" == fieldName) {
            // Only an array fills the list; any other value sets countries to null. For example,
            // "countries": null gives null and "countries": [] gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<BlpCountry>()
                // Each nextToken moves onto the first token of the next element, and the
                // BlpCountry mapper reads that element from there.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val mapped = blpCountryMapper.parse(jsonParser)
                    collection1.add(mapped)
                }
                instance.countries = collection1
            } else {
                instance.countries = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseBlpAvailableCountries, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.countries != null) {
            jsonGenerator.writeFieldName("countries")
            jsonGenerator.writeStartArray()

            // Null entries are left out, so the written array can be shorter than the list.
            for (blpCountries in `object`.countries!!) {
                if (blpCountries != null) {
                    blpCountryMapper.serialize(blpCountries, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        // false makes the Response mapper write its fields into this object instead of opening a
        // new one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

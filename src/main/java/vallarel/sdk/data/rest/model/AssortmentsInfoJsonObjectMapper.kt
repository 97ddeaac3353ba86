/*
 * Converts AssortmentsInfo to and from JSON with Jackson's streaming API, mapping the JSON names
 * assortments, assortments_prompt and assortments_group onto its three properties. Each assortment
 * element goes to the cached RestAssortment mapper. Unmatched names and inherited fields go to the
 * RootObject mapper, both when parsing and when serializing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare JSON mapper for [AssortmentsInfo]
 */
class `AssortmentsInfo$$JsonObjectMapper` : JsonMapper<AssortmentsInfo>() {

    companion object {
        /**
         * Cache the parent object mapper in a Parent data field
         */
        private val parentObjectMapper = LoganSquare.mapperFor( RootObject::class.java )
        /**
         * Looked up once and reused for every element of the assortments array.
         */
        private val restAssortmentMapper = LoganSquare.mapperFor( RestAssortment::class.java )
    }

    override fun parse(jsonParser: JsonParser): AssortmentsInfo? {
        // All properties default to null, so fields absent from the JSON stay null.
        var instance = AssortmentsInfo();
        if ( jsonParser.getCurrentToken() == null ) {
            jsonParser.nextToken()
        }

        // Input that is not an object, such as JSON null, is skipped and gives null.
        if ( jsonParser.getCurrentToken() !== JsonToken.START_OBJECT ) {
            jsonParser.skipChildren()
            return null
        }
        while ( jsonParser.nextToken() !== JsonToken.END_OBJECT ) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField( instance, fieldName, jsonParser )
            // Skips an object or array value left unread, so the loop lands on the next field
            // name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField( instance: AssortmentsInfo, fieldName: String?, jsonParser: JsonParser ) {
        if ("assortments".equals(fieldName)) {
            if ( jsonParser.getCurrentToken() === JsonToken.START_ARRAY ) {
                var collection: MutableList<RestAssortment> = ArrayList<RestAssortment>()
                while ( jsonParser.nextToken() !== JsonToken.END_ARRAY ) {
                    collection.add(restAssortmentMapper.parse( jsonParser ) )
                }
                instance.assortments = collection
            } else {
                // A value that is not an array, including JSON null, sets assortments to null.
                instance.assortments = null
            }
        } else if ("assortments_group".equals(fieldName)) {
            instance.group = jsonParser.getValueAsString( null )
        } else if ("assortments_prompt".equals(fieldName)) {
            instance.prompt = jsonParser.getValueAsString( null )
        } else {
            parentObjectMapper.parseField( instance, fieldName, jsonParser )
        }
    }

    override fun serialize(`object`: AssortmentsInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if ( writeStartAndEnd ) {
            jsonGenerator.writeStartObject()
        }

        if ( `object`.assortments != null ) {
            jsonGenerator.writeFieldName("assortments")

            jsonGenerator.writeStartArray()
            for ( assortmentsElement: RestAssortment? in `object`.assortments!! ) {
                if ( assortmentsElement != null ) {
                    // true makes each element write its own braces as a separate object in the
                    // array; null elements are left out.
                    restAssortmentMapper.serialize( assortmentsElement, jsonGenerator, true )
                }
            }
            jsonGenerator.writeEndArray()
        }

        if ( `object`.group != null ) {
            jsonGenerator.writeStringField( "assortments_group", `object`.group )
        }

        // The prompt is written as stored, blank or not; only buildAssortmentsGroup turns a blank
        // prompt into null.
        if ( `object`.prompt != null ) {
            jsonGenerator.writeStringField( "assortments_prompt", `object`.prompt )
        }

        // false merges the parent's fields into this object before it is closed.
        parentObjectMapper.serialize( `object`, jsonGenerator, false )

        if ( writeStartAndEnd ) {
            jsonGenerator.writeEndObject()
        }
    }
}

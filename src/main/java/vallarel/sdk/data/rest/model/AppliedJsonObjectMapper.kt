/*
 * Converts Applied to and from JSON using Jackson's streaming parser and generator under
 * LoganSquare. parse walks one JSON object and hands each field name to parseField, which fills
 * the five mapped properties and passes any other name to the cached RootObject mapper. serialize
 * writes the same five properties and then lets that mapper add its fields to the same object.
 * selectedSizes is neither read nor written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare JSON mapper for [Applied]
 */
class `Applied$$JsonObjectMapper` : JsonMapper<Applied>() {

    companion object {
        /**
         * Cache the parent object mapper in a Parent data field
         */
        private val parentObjectMapper = LoganSquare.mapperFor( RootObject::class.java )
    }

    override fun parse(jsonParser: JsonParser): Applied? {
        // Starts from the constructor defaults, so a field missing from the JSON leaves distance
        // and availability as "" and the lists as empty ArrayLists, not null.
        var instance = Applied();
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on a token by an enclosing mapper is left where it is.
        if ( jsonParser.getCurrentToken() == null ) {
            jsonParser.nextToken()
        }

        // Any other input, such as a JSON null or an array, is skipped whole and gives null
        // instead of a partly filled instance.
        if ( jsonParser.getCurrentToken() !== JsonToken.START_OBJECT ) {
            jsonParser.skipChildren()
            return null
        }
        while ( jsonParser.nextToken() !== JsonToken.END_OBJECT ) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField( instance, fieldName, jsonParser )
            // Skips an object or array value that parseField left unread, so the loop resumes at
            // the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField( instance: Applied, fieldName: String?, jsonParser: JsonParser ) {
        // getValueAsString(null) turns a number or boolean into its text, and gives null for JSON
        // null, an object or an array.
        if ("availability".equals(fieldName)) {
            instance.availability = jsonParser.getValueAsString( null )
        } else if ("binary".equals(fieldName)) {
            // A value that is not an array, including JSON null, sets the list to null instead of
            // keeping the empty default.
            if ( jsonParser.getCurrentToken() === JsonToken.START_ARRAY ) {
                var collection: MutableList<String?> = ArrayList<String?>()
                while ( jsonParser.nextToken() !== JsonToken.END_ARRAY ) {
                    collection.add(jsonParser.getValueAsString( null ) )
                }
                instance.binaryFilters = collection
            } else {
                instance.binaryFilters = null
            }
        } else if ("categoryFilters".equals(fieldName)) {
            if ( jsonParser.getCurrentToken() === JsonToken.START_ARRAY ) {
                var collection: MutableList<Long?> = ArrayList<Long?>()
                while ( jsonParser.nextToken() !== JsonToken.END_ARRAY ) {
                    // JSON null entries stay in the list as null elements, so [3, null] is read as
                    // [3, null].
                    collection.add(if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) null else jsonParser.getLongValue() )
                }
                @Suppress("UNCHECKED_CAST")
                instance.categoryFilters = collection as List<Long>
            } else {
                instance.categoryFilters = null
            }
        } else if ("distance".equals(fieldName)) {
            instance.distance = jsonParser.getValueAsString( null )
        } else if ("sizes".equals(fieldName)) {
            if ( jsonParser.getCurrentToken() === JsonToken.START_ARRAY ) {
                var collection: MutableList<String> = ArrayList<String>()
                while ( jsonParser.nextToken() !== JsonToken.END_ARRAY ) {
                    collection.add(jsonParser.getValueAsString( null ) )
                }
                instance.sizes = collection
            } else {
                instance.sizes = null
            }
        } else {
            // Names are compared case-sensitively, so a key such as "Distance" also goes to the
            // parent mapper.
            parentObjectMapper.parseField( instance, fieldName, jsonParser )
        }
    }

    /**
     * Null properties are left out rather than written as JSON null, and null list elements are
     * dropped, so ["a", null] is written as ["a"].
     */
    override fun serialize(`object`: Applied, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if ( writeStartAndEnd ) {
            jsonGenerator.writeStartObject()
        }

        if ( `object`.availability != null ) {
            jsonGenerator.writeStringField( "availability", `object`.availability )
        }

        if ( `object`.binaryFilters != null ) {
            jsonGenerator.writeFieldName("binary")

            jsonGenerator.writeStartArray()
            for ( stringElement: String? in `object`.binaryFilters!! ) {
                if ( stringElement != null ) {
                    jsonGenerator.writeString( stringElement )
                }
            }
            jsonGenerator.writeEndArray()
        }

        if ( `object`.categoryFilters != null ) {
            jsonGenerator.writeFieldName("categoryFilters")

            jsonGenerator.writeStartArray()
            for ( longElement: Long? in `object`.categoryFilters!! ) {
                if ( longElement != null ) {
                    jsonGenerator.writeNumber( longElement )
                }
            }
            jsonGenerator.writeEndArray()
        }

        if ( `object`.distance != null ) {
            jsonGenerator.writeStringField( "distance", `object`.distance )
        }

        if ( `object`.sizes != null ) {
            jsonGenerator.writeFieldName("sizes")

            jsonGenerator.writeStartArray()
            for ( stringElement: String? in `object`.sizes!! ) {
                if ( stringElement != null ) {
                    jsonGenerator.writeString( stringElement )
                }
            }
            jsonGenerator.writeEndArray()
        }

        // Passing false writes the parent's fields into the object opened here, which is why this
        // call comes before writeEndObject.
        parentObjectMapper.serialize( `object`, jsonGenerator, false )

        if ( writeStartAndEnd ) {
            jsonGenerator.writeEndObject()
        }
    }
}

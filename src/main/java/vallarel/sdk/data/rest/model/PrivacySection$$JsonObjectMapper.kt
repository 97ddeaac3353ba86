/*
 * Converts PrivacySection to and from JSON, including its nested subsections, by calling the same
 * mapper recursively for each child. The mapper has no parent mapper, so any key other than
 * subsections, summary and title is ignored. parse and parseField walk one object at a time, and
 * each array element goes back through parse.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `PrivacySection$$JsonObjectMapper` : JsonMapper<PrivacySection>() {
    /* 
         * Serialize
         */
        @Throws(IOException::class)
        override fun serialize(
            `object`: PrivacySection?,
            jsonGenerator: JsonGenerator?,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                jsonGenerator!!.writeStartObject()
            }
            if (`object`!!.subsections != null) {
                // Writes subsections as an array of full objects, each with its own braces. Null
                // elements are dropped, so a list of three items with one null gives a two-element
                // array.
                jsonGenerator!!.writeFieldName("subsections")
                jsonGenerator.writeStartArray()
                for (privateSubsectionsElement in `object`!!.subsections!!) {
                    if (privateSubsectionsElement != null) {
                        PRIVACYSECTION__JSONOBJECTMAPPER.serialize(privateSubsectionsElement, jsonGenerator, true)
                    }
                }
                jsonGenerator.writeEndArray()
            }
            if (`object`!!.summary != null) {
                jsonGenerator!!.writeStringField("summary", `object`.summary)
            }
            if (`object`!!.title != null) {
                jsonGenerator!!.writeStringField("title", `object`.title)
            }
    
            // With no parent mapper there are no inherited fields, so the object is closed right
            // after title.
            if (writeStartAndEnd) {
                jsonGenerator!!.writeEndObject()
            }
        }
    
        /* 
         * Parse
         */
        @Throws(IOException::class)
        override fun parse(jsonParser: JsonParser?): PrivacySection? {
            val `object` = PrivacySection()
            // Moves a fresh parser onto its first token; the recursive calls for subsections
            // arrive already on an element's token.
            if (jsonParser!!.getCurrentToken() == null) {
                jsonParser.nextToken()
            }
            // A non-object value, including a null array element, is skipped and gives null.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
                // Skips the value of any key parseField ignored when that value is an object or
                // array.
                jsonParser.skipChildren()
            }
            return `object`
        }
    
        @Throws(IOException::class)
        override fun parseField(
            `object`: PrivacySection?,
            fieldName: String?,
            jsonParser: JsonParser?
        ) {
            if ("subsections".equals(fieldName)) {
                // Only a JSON array is read as a list. Any other value, such as null or a string,
                // sets subsections to null, which replaces the emptyList default.
                if (jsonParser!!.getCurrentToken() == JsonToken.START_ARRAY) {
                    var privateSubsectionsFromJsonParser: MutableList<PrivacySection> = ArrayList()
                    // Each nextToken moves onto the next element, and parse consumes that element,
                    // stopping on its closing token, so the loop goes on until the array's
                    // END_ARRAY.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val item = PRIVACYSECTION__JSONOBJECTMAPPER.parse(jsonParser)
                        privateSubsectionsFromJsonParser.add(item)
                    }
                    `object`!!.subsections = privateSubsectionsFromJsonParser
                }
                else {
                    `object`!!.subsections = null
                }
            }
            else if ("summary".equals(fieldName)) {
                `object`!!.summary = jsonParser!!.getValueAsString(null)
            }
            else if ("title".equals(fieldName)) {
                `object`!!.title = jsonParser!!.getValueAsString(null)
            }
        }
    
        companion object {
            private val PRIVACYSECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PrivacySection::class.java)
        }
}

/*
 * Converts SavedSearchCreateRequest to and from JSON. parse checks that the input is an object,
 * loops over its fields and delegates each one to parseField. serialize writes both fields and
 * uses the RestAppliedTerm mapper for each term.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SavedSearchCreateRequest$$JsonObjectMapper` : JsonMapper<SavedSearchCreateRequest>() {
    private val  RestAppliedTermMapper = LoganSquare.mapperFor<RestAppliedTerm>(RestAppliedTerm::class.java)
    public override fun parse(parser: JsonParser): SavedSearchCreateRequest? {
        var instance: SavedSearchCreateRequest? = SavedSearchCreateRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Names that parseField does not handle are ignored, and skipChildren steps over their
        // values, nested or not.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: SavedSearchCreateRequest?, fieldName: String, parser: JsonParser) {
        if ("notifications_enabled" == fieldName) {
            // Jackson's getValueAsBoolean gives false for JSON null or for any value it cannot
            // read as true.
            instance!!.notificationsEnabled = parser.getValueAsBoolean()

        } else if ("terms" == fieldName) {
            if (parser.currentToken === JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestAppliedTerm>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val mapped = RestAppliedTermMapper.parse(parser)
                    collection.add(mapped)
                }
                instance!!.terms = collection
            } else {
                // A non-array value such as null sets an empty list, so terms stays non-null.
                instance!!.terms = emptyList()
            }

        }
    }

    public override fun serialize(`object`: SavedSearchCreateRequest?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Always written, so false is sent even when the flag was never set.
        generator.writeBooleanField("notifications_enabled", `object`!!.notificationsEnabled)
        // terms cannot be null, so an empty list is still written as an empty array.
        val terms: List<RestAppliedTerm>? = `object`.terms
        if (terms != null) {
            generator.writeFieldName("terms")
            generator.writeStartArray()
            for (RestAppliedTerm in terms) {
                if (RestAppliedTerm != null) {
                    RestAppliedTermMapper.serialize(RestAppliedTerm, generator, true)
                }
            }
            generator.writeEndArray()
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Streams RestStorePickupDetails to and from JSON through LoganSquare's Jackson-based mapper
 * contract. parse positions the parser on each field value and calls parseField. That step reads
 * the strings directly, builds the checklist from an array, delegates the action to the RestAction
 * mapper and sends other keys to RootObject. serialize writes only the non-null fields, then
 * merges RootObject's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.actions.RestAction

class `RestStorePickupDetails$$JsonObjectMapper` : JsonMapper<RestStorePickupDetails>() {


    /**
     * Returns null without filling anything when the current value is not an object. Otherwise it
     * consumes the object up to its END_OBJECT.
     */
    override fun parse(parser: JsonParser): RestStorePickupDetails? {
        val instance = RestStorePickupDetails()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any nested structure parseField did not consume, keeping the loop aligned on
            // field names.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestStorePickupDetails,
        fieldName: String?,
        parser: JsonParser
    ) {
        when {
            "action" == fieldName -> {
                // The RestAction mapper consumes the nested object and gives null when the value
                // is not an object.
                instance.action = restActionMapper.parse(parser)
            }
            "checklist" == fieldName -> {
                // For an array, each element is read with getValueAsString(null); for example
                // ["ID", "Receipt"] becomes a two-item list. A non-array value such as JSON null
                // leaves checklist null.
                if (parser.currentToken === JsonToken.START_ARRAY) {
                    val checklist = ArrayList<String>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        checklist.add(parser.getValueAsString(null))
                    }
                    instance.checklist = checklist
                } else {
                    instance.checklist = null
                }
            }
            "header" == fieldName -> {
                instance.header = parser.getValueAsString(null)
            }
            "title" == fieldName -> {
                // Non-string scalars come back as their text form, and JSON null gives null.
                instance.title = parser.getValueAsString(null)
            }
            else -> {
                // Keys other than action, checklist, header and title go to the RootObject mapper.
                parentObjectMapper.parseField(instance, fieldName, parser)
            }
        }
    }

    override fun serialize(
        `object`: RestStorePickupDetails,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val valueAction = `object`.action
        if (valueAction != null) {
            generator.writeFieldName("action")
            // The nested action is written as a full object with its own braces.
            restActionMapper.serialize(valueAction, generator, true)
        }
        val valueChecklist = `object`.checklist
        if (valueChecklist != null) {
            generator.writeFieldName("checklist")
            generator.writeStartArray()
            // Null entries are left out, so a list written and parsed again contains only the
            // non-null strings.
            for (element in valueChecklist) {
                if (element != null) {
                    generator.writeString(element)
                }
            }
            generator.writeEndArray()
        }
        val valueHeader = `object`.header
        if (valueHeader != null) {
            generator.writeStringField("header", valueHeader)
        }
        val valueTitle = `object`.title
        if (valueTitle != null) {
            generator.writeStringField("title", valueTitle)
        }
        // RootObject's fields are written into the already open object because writeStartAndEnd is
        // false.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Each child mapper is fetched once from LoganSquare and reused for every call.
         */
        private val restActionMapper =
            LoganSquare.mapperFor(RestAction::class.java)

    }
}

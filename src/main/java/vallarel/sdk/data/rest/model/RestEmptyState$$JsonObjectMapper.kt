/*
 * Maps RestEmptyState between JSON and objects for LoganSquare. parse walks one JSON object and
 * hands each field to parseField, which builds the sections list through the RestContentSection
 * mapper and sends every other key to the RootObject mapper. serialize writes the sections array,
 * then writes the RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `RestEmptyState$$JsonObjectMapper` :
    JsonMapper<RestEmptyState>() {

    /**
     * A value that is not an object is skipped and gives null. An empty object {} gives an
     * instance whose sections are still null.
     */
    override fun parse(jp: JsonParser): RestEmptyState? {
        val instance = RestEmptyState()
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
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestEmptyState,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("sections" == fieldName) {
            // A sections value that is not an array, such as null, leaves the list null, while []
            // gives an empty list. Null results from the section mapper are added as they are.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val newInstances: MutableList<RestContentSection?> =
                    ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val newInstance: RestContentSection? =
                        restContentSectionMapper.parse(
                            jp
                        )
                    newInstances.add(newInstance)
                }
                instance.sections = newInstances
            } else {
                instance.sections = null
            }
        } else {
            parentObjectMapper.parseField(
                instance as RootObject?,
                fieldName,
                jp
            )
        }
    }

    /**
     * Requires a non-null instance and jgen; the !! calls throw otherwise.
     */
    override fun serialize(
        instance: RestEmptyState?,
        jgen: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (instance!!.sections != null) {
            jgen!!.writeFieldName("sections")
            jgen.writeStartArray()
            // Null sections are left out, so a list [a, null, b] is written as a two-element
            // array.
            for (sectionsElement in instance.sections!!) {
                if (sectionsElement != null) {
                    restContentSectionMapper.serialize(
                        sectionsElement,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        // RootObject fields are written with false so they land inside this object's braces,
        // before the closing brace.
        parentObjectMapper.serialize(
            instance as RootObject?,
            jgen,
            false
        )
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val restContentSectionMapper =
            LoganSquare.mapperFor(RestContentSection::class.java)
    }
}

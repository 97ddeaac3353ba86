/*
 * Reads and writes RrWizardUiState as a JSON object whose only own key is components. parse builds
 * a default state and feeds every key of the object to parseField. It then skips any nested value
 * left unread. Unknown keys go to the BaseObject mapper. A components array is read element by
 * element with the RrComponent mapper into a new list that replaces the default one. serialize
 * writes the components array first, then the BaseObject keys inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import vallarel.sdk.data.rest.model.BaseObject

class `RrWizardUiState$$JsonObjectMapper` : JsonMapper<RrWizardUiState>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val rrComponentMapper = LoganSquare.mapperFor(
            RrComponent::class.java)
    }

    override fun parse(jp: com.fasterxml.jackson.core.JsonParser): RrWizardUiState? {
        val instance = RrWizardUiState()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            // Input that is not an object returns null rather than an empty state.
            return null
        }
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RrWizardUiState, fieldName: String, jp: com.fasterxml.jackson.core.JsonParser) {
        if ("components" == fieldName) {
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val components = ArrayList<RrComponent>()
                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // The RrComponent mapper leaves the parser on the last token of the element,
                    // so the next nextToken reaches the following element or END_ARRAY.
                    components.add(rrComponentMapper.parse(jp))
                }
                // For example, a two-element array gives a two-item list, and [] gives an empty
                // list rather than the exception below.
                instance.components = components
            } else {
                // components is non-null, so a missing array is rejected
                throw NullPointerException("components")
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RrWizardUiState, jgen: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        var lsiObject = `object`.components
        val lcomponents = lsiObject
        if (lcomponents != null) {
            jgen.writeFieldName("components")
            jgen.writeStartArray()
            for (componentsItem in lcomponents) {
                // Null entries are not written, so the array written can be shorter than the list.
                if (componentsItem != null) {
                    rrComponentMapper.serialize(componentsItem, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        // The parent keys share this object because writeStartAndEnd is false.
        parentObjectMapper.serialize(`object`, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

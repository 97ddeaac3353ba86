/*
 * Reads and writes RrWizardCondition as JSON, adding its own four keys to whatever BaseObject's
 * mapper handles. parse dispatches each key to parseField, which sets field, operation, value_in
 * or a nested condition and passes any other key to the parent mapper. serialize writes this
 * class's keys first and then the parent's into the same object. A nested condition goes through
 * rrWizardConditionMapper, so condition chains are as deep as the input.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import java.util.ArrayList

import vallarel.sdk.data.rest.model.BaseObject

class `RrWizardCondition$$JsonObjectMapper` : JsonMapper<RrWizardCondition>() {

    companion object {
        /**
         * The parent mapper serves both for keys this class does not know and for the parent's
         * share of serialize.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(
            BaseObject::class.java)
        private val rrWizardConditionMapper = LoganSquare.mapperFor(
            vallarel.sdk.data.rest.model.RrWizardCondition::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): RrWizardCondition? {
        val instance = RrWizardCondition()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: RrWizardCondition, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        if ("condition".equals(fieldName)) {
            // Recurses through the mapper of this same class; JSON null or a non-object gives null
            // and ends the chain.
            instance.condition = rrWizardConditionMapper.parse(jsonParser)
        } else if ("field".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { instance.field = it }
        } else if ("operation".equals(fieldName)) {
            instance.operation = jsonParser.getValueAsString(null)
        } else if ("value_in".equals(fieldName)) {
            // Unlike the nullable lists in RrComponent, a non-array value here becomes an empty
            // list, since valueIn is non-null; for example "value_in": null gives [].
            if (jsonParser.getCurrentToken() === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Each element is read as text, so a number element such as 3 is stored as
                    // "3".
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.valueIn = collection
            } else {
                instance.valueIn = emptyList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: RrWizardCondition, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.condition != null) {
            jsonGenerator.writeFieldName("condition")
            rrWizardConditionMapper.serialize(instance.condition, jsonGenerator, true)
        }

        if (instance.field != null) {
            jsonGenerator.writeStringField("field", instance.field)
        }

        if (instance.operation != null) {
            jsonGenerator.writeStringField("operation", instance.operation)
        }

        val lValueIn = instance.valueIn
        if (lValueIn != null) {
            jsonGenerator.writeFieldName("value_in")
            jsonGenerator.writeStartArray()

            // valueIn is non-null, so value_in is always written, as [] when empty; null entries
            // are skipped.
            for (string in lValueIn) {
                if (string != null) {
                    jsonGenerator.writeString(string)
                }
            }

            jsonGenerator.writeEndArray()
        }

        // false keeps the parent's fields inside this object rather than opening a second one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

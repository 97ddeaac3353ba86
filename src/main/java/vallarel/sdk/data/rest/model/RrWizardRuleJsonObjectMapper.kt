/*
 * Reads and writes RrWizardRule as a JSON object using streaming Jackson tokens. parse starts from
 * a default rule, walks each key of the object and hands its value to parseField. parseField fills
 * the three rule keys and passes any other key to the BaseObject mapper. serialize writes the
 * condition as a nested object, then field_changed and ui_state_id, then lets the BaseObject
 * mapper add its keys inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import vallarel.sdk.data.rest.model.BaseObject

class `RrWizardRule$$JsonObjectMapper` : JsonMapper<RrWizardRule>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val rrWizardConditionMapper = LoganSquare.mapperFor(
            RrWizardCondition::class.java)
    }

    override fun parse(jp: com.fasterxml.jackson.core.JsonParser): RrWizardRule? {
        val instance = RrWizardRule()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input other than an object, such as a JSON null or an array, is skipped whole and yields
        // null instead of a rule.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left a nested value unread, this moves past it, so the loop's next
            // token is the following key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RrWizardRule, fieldName: String, jp: com.fasterxml.jackson.core.JsonParser) {
        if ("condition" == fieldName) {
            // A null result from the nested mapper, as for a JSON null, keeps the default
            // condition.
            rrWizardConditionMapper.parse(jp)?.let { instance.condition = it }
        } else if ("field_changed" == fieldName) {
            // A JSON null or non-string value yields null here, so the non-null field keeps its
            // value.
            jp.getValueAsString(null)?.let { instance.fieldChanged = it }
        } else if ("ui_state_id" == fieldName) {
            // A JSON null or a non-numeric value reads as 0 here, which replaces the -1 default.
            instance.uiStateId = jp.getValueAsLong()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        rule: RrWizardRule,
        jgen: com.fasterxml.jackson.core.JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (rule.condition != null) {
            jgen.writeFieldName("condition")
            rrWizardConditionMapper.serialize(rule.condition, jgen, true)
        }
        if (rule.fieldChanged != null) {
            jgen.writeStringField("field_changed", rule.fieldChanged)
        }
        jgen.writeNumberField("ui_state_id", rule.uiStateId)

        // With writeStartAndEnd false, the parent keys land inside this rule's object rather than
        // in a new one.
        parentObjectMapper.serialize(rule, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

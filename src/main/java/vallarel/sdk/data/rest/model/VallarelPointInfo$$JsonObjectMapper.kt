/*
 * Reads and writes VallarelPointInfo as JSON. Eight string keys map straight to properties,
 * "locker_name_action" is handled as a nested object by the RestAction mapper, and any other key
 * goes to the RootObject mapper. parse loops over the object's keys and calls parseField for each
 * one with the parser on its value. serialize writes each non-null property and then RootObject's
 * fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * Maps VallarelPointInfo. Fields are matched and written in alphabetical order of their JSON keys,
 * not in declaration order.
 */
class `VallarelPointInfo$$JsonObjectMapper` : JsonMapper<VallarelPointInfo>() {
    override fun parse(jp: JsonParser): VallarelPointInfo? {
        val instance = VallarelPointInfo()
        if(jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, including JSON null, yields null, so a point given as JSON null
        // reads back as null, not as an empty instance.
        if(jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // Moves from the key onto its value, which is the position parseField and the nested
            // mapper expect.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * lockerNameAction takes whatever the RestAction mapper returns, so a result of null clears
     * any earlier value.
     */
    override fun parseField(instance: VallarelPointInfo, fieldName: String?, jp: JsonParser) {
        // getValueAsString turns scalars into text, so "zip": 12345 sets zip to "12345", while
        // JSON null, objects and arrays set the property to null and overwrite any earlier value.
        when {
            "city".equals(fieldName) -> instance.city = jp.getValueAsString(null)
            "deadline_label_text".equals(fieldName) -> instance.deadlineLabelText = jp.getValueAsString(null)
            "locker".equals(fieldName) -> instance.locker = jp.getValueAsString(null)
            "locker_name_action".equals(fieldName) -> instance.lockerNameAction = restActionMapper.parse(jp)
            "pickup_from".equals(fieldName) -> instance.pickupFrom = jp.getValueAsString(null)
            "street_name".equals(fieldName) -> instance.streetName = jp.getValueAsString(null)
            "street_number".equals(fieldName) -> instance.streetNumber = jp.getValueAsString(null)
            "working_hours".equals(fieldName) -> instance.workingHours = jp.getValueAsString(null)
            "zip".equals(fieldName) -> instance.zip = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: VallarelPointInfo?, jgen: JsonGenerator?, writeStartAndEnd: Boolean){
        if(writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (obj!!.city != null) {
            jgen!!.writeStringField("city", obj.city)
        }
        if (obj.deadlineLabelText != null) {
            jgen!!.writeStringField("deadline_label_text", obj.deadlineLabelText)
        }
        if (obj.locker != null) {
            jgen!!.writeStringField("locker", obj.locker)
        }
        if (obj.lockerNameAction != null) {
            jgen!!.writeFieldName("locker_name_action")
            // Passing true makes the RestAction mapper write its own braces, giving the object
            // that parse later reads back through restActionMapper.
            restActionMapper.serialize(obj.lockerNameAction, jgen, true)
        }
        if (obj.pickupFrom != null) {
            jgen!!.writeStringField("pickup_from", obj.pickupFrom)
        }
        if (obj.streetName != null) {
            jgen!!.writeStringField("street_name", obj.streetName)
        }
        if (obj.streetNumber != null) {
            jgen!!.writeStringField("street_number", obj.streetNumber)
        }
        if (obj.workingHours != null) {
            jgen!!.writeStringField("working_hours", obj.workingHours)
        }
        if (obj.zip != null) {
            jgen!!.writeStringField("zip", obj.zip)
        }
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}

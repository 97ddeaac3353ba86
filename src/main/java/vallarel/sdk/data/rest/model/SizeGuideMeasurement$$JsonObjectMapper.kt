/*
 * Maps SizeGuideMeasurement to and from JSON. parse walks the object's fields and passes each one
 * to parseField, which sets size or measurement and forwards any other name to the RootObject
 * mapper. serialize writes whichever of the two strings are non-null, then lets that mapper add
 * its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SizeGuideMeasurement$$JsonObjectMapper` : JsonMapper<SizeGuideMeasurement>() {

    /**
     * A value that isn't an object is skipped and null is returned. Inside the loop, nextToken
     * moves from the field name to its value. skipChildren afterwards passes over nested objects
     * or arrays, which the string handlers read as null.
     */
    override fun parse(jp: JsonParser): SizeGuideMeasurement? {
        val instance = SizeGuideMeasurement()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SizeGuideMeasurement,
                            fieldName: String?,
                            jp: JsonParser) {
        when (fieldName) {
            "measurement" ->
                instance.measurement = jp.getValueAsString(null)
            "size" ->
                instance.size = jp.getValueAsString(null)
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: SizeGuideMeasurement, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.measurement != null) {
            jgen.writeStringField("measurement", instance.measurement)
        }
        if (instance.size != null) {
            jgen.writeStringField("size", instance.size)
        }
        // false keeps the parent from opening and closing a second object.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

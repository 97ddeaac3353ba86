/*
 * Maps SizeGuide to and from JSON. parse walks the object and calls parseField per field.
 * parseField sets four strings, builds the measurement system list with the
 * SizeGuideMeasurementSystem mapper, and forwards unknown names to the BaseObject mapper.
 * serialize writes the non-null strings and the list through that same element mapper, then lets
 * the BaseObject mapper add its fields inside the same object. Both mappers are looked up once in
 * the companion.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SizeGuide$$JsonObjectMapper` : JsonMapper<SizeGuide>() {

    /**
     * A value that isn't an object is skipped and null is returned. For each field, nextToken
     * steps from the name to the value. skipChildren after parseField passes over nested values a
     * handler left unread.
     */
    override fun parse(jp: JsonParser): SizeGuide? {
        val instance = SizeGuide()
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

    override fun parseField(instance: SizeGuide, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "footer_label" ->
                instance.footerLabel = jp.getValueAsString(null)
            "manufacturer_name" ->
                instance.manufacturerName = jp.getValueAsString(null)
            "measure_image" ->
                instance.measureImage = jp.getValueAsString(null)
            "measurement_systems" -> {
                // Each element is given to the element mapper while the parser sits on that
                // element's first token. The loop stops on END_ARRAY, so parse's skipChildren has
                // nothing left to skip. A non-array value, including null, clears the list.
                if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                    val collection = ArrayList<SizeGuideMeasurementSystem>()
                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                        collection.add(sizeGuideMeasurementSystemMapper.parse(jp))
                    }
                    instance.measurementSystems = collection
                } else
                    instance.measurementSystems = null
            }
            "measurement_type" ->
                instance.measurementType = jp.getValueAsString(null)
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: SizeGuide, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.footerLabel != null) {
            jgen.writeStringField("footer_label", instance.footerLabel)
        }
        if (instance.manufacturerName != null) {
            jgen.writeStringField("manufacturer_name", instance.manufacturerName)
        }
        if (instance.measureImage != null) {
            jgen.writeStringField("measure_image", instance.measureImage)
        }
        val lmeasurementSystems = instance.measurementSystems
        if (lmeasurementSystems != null) {
            jgen.writeArrayFieldStart("measurement_systems")
            for (measurementSystemsItem in lmeasurementSystems) {
                // Null entries are left out, so the written array can be shorter than the list.
                // Each element gets its own braces because writeStartAndEnd is true.
                if (measurementSystemsItem != null) {
                    sizeGuideMeasurementSystemMapper.serialize(measurementSystemsItem, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.measurementType != null) {
            jgen.writeStringField("measurement_type", instance.measurementType)
        }
        // false lets the parent add its fields inside this object. It must come before
        // writeEndObject.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val sizeGuideMeasurementSystemMapper = LoganSquare.mapperFor(SizeGuideMeasurementSystem::class.java)
    }
}

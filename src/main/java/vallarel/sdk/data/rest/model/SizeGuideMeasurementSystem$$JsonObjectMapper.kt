/*
 * Reads and writes SizeGuideMeasurementSystem as JSON. The array under "measurement_per_size"
 * fills measurementAreas by parsing each element with the SizeGuideMeasurementArea mapper, which
 * in turn parses its own measurement list. Keys other than the two own ones go to the RootObject
 * mapper. serialize writes RootObject's fields after the own ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SizeGuideMeasurementSystem$$JsonObjectMapper` : JsonMapper<SizeGuideMeasurementSystem>() {
    override fun parse(jp: JsonParser): SizeGuideMeasurementSystem? {
        val instance = SizeGuideMeasurementSystem()
        if(jp.currentToken == null) {
            jp.nextToken()
        }
        // A JSON null returns null with nothing more consumed; an array is skipped whole before
        // null is returned.
        if(jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SizeGuideMeasurementSystem, fieldName: String?, jp: JsonParser) {
        when {
            "measurement_per_size".equals(fieldName) -> {
                //List
                if(jp.currentToken == JsonToken.START_ARRAY) {
                    val list = arrayListOf<SizeGuideMeasurementArea>()
                    // For [{"label":"Chest"},{"label":"Waist"}] this adds two areas, and the loop
                    // stops when nextToken returns the closing END_ARRAY.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(measurementAreaMapper.parse(jp))
                    }
                    instance.measurementAreas = list
                } else {
                    instance.measurementAreas = null
                }
            }
            "title".equals(fieldName) -> instance.title = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: SizeGuideMeasurementSystem?, jgen: JsonGenerator?, writeStartAndEnd: Boolean){
        if(writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        // List
        if (obj!!.measurementAreas != null) {
            // The key written differs from the property name and matches the one parseField
            // checks, so serialized output parses back into measurementAreas.
            jgen!!.writeFieldName("measurement_per_size")
            //Write start array
            jgen.writeStartArray()

            val measurementAreas = obj.measurementAreas
            for (measurementArea in measurementAreas!!) {
                // Null elements are dropped, so a list holding one null serializes one element
                // shorter.
                if (measurementArea != null) {
                    measurementAreaMapper.serialize(measurementArea, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (obj.title != null) {
            jgen!!.writeStringField("title", obj.title)
        }
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val measurementAreaMapper = LoganSquare.mapperFor(SizeGuideMeasurementArea::class.java)
    }
}

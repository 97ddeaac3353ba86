/*
 * Reads and writes SizeGuideMeasurementArea as JSON. Each list element goes to the
 * SizeGuideMeasurement mapper, and any key other than label and measurements goes to the
 * RootObject mapper. Serialize leaves out null fields instead of writing JSON null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SizeGuideMeasurementArea$$JsonObjectMapper` : JsonMapper<SizeGuideMeasurementArea>() {
    override fun parse(jp: JsonParser): SizeGuideMeasurementArea? {
        val instance = SizeGuideMeasurementArea()
        if(jp.currentToken == null) {
            jp.nextToken()
        }
        if(jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // After a value that was read up to its end token this does nothing; for an unhandled
            // object or array it skips to the matching end, so the next nextToken lands on a key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SizeGuideMeasurementArea, fieldName: String?, jp: JsonParser) {
        when {
            "label".equals(fieldName) -> instance.label = jp.getValueAsString(null)
            "measurements".equals(fieldName) -> {
                //List
                if(jp.currentToken == JsonToken.START_ARRAY) {
                    val list = arrayListOf<SizeGuideMeasurement>()
                    // measurementMapper.parse is handed the parser on each element's first token,
                    // and the loop ends when nextToken returns the array's close, so "[]" gives an
                    // empty list rather than null.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(measurementMapper.parse(jp))
                    }
                    instance.measurements = list
                } else {
                    // Any non-array value, such as null or an object, sets the list to null; an
                    // object is then stepped over by skipChildren in parse.
                    instance.measurements = null
                }
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: SizeGuideMeasurementArea?, jgen: JsonGenerator?, writeStartAndEnd: Boolean){
        if(writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (obj!!.label != null) {
            jgen!!.writeStringField("label", obj.label)
        }
        // List
        if (obj.measurements != null) {
            jgen!!.writeFieldName("measurements")
            //Write start array
            jgen.writeStartArray()

            val measurements = obj.measurements
            for (measurement in measurements!!) {
                if (measurement != null) {
                    // Passing true gives each element its own braces inside the array.
                    measurementMapper.serialize(measurement, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        parentObjectMapper.serialize(obj, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val measurementMapper = LoganSquare.mapperFor(SizeGuideMeasurement::class.java)
    }
}

/*
 * Maps TrackingInfo to and from JSON and passes everything it does not own to the mapper of its
 * parent type RootObject. Unknown keys go to that mapper's parseField. serialize writes the four
 * tracking fields and then lets the parent mapper add its own fields to the same open object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TrackingInfo$$JsonObjectMapper` : JsonMapper<TrackingInfo>() {

    override fun parse(jp: JsonParser): TrackingInfo? {
        val instance = TrackingInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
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

    override fun parseField(instance: TrackingInfo?, fieldName: String?, jp: JsonParser) {

        // Any key other than the four tracking keys is passed to the parent mapper, which works on
        // the same instance.
        when {
            "courier_name" == fieldName -> instance!!.courierName = jp.getValueAsString(null)
            "tracking_number" == fieldName -> instance!!.trackingNumber = jp.getValueAsString(null)
            "tracking_url" == fieldName -> instance!!.trackingUrl = jp.getValueAsString(null)
            "tracking_url_active" == fieldName -> instance!!.trackingUrlActive = jp.valueAsBoolean
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }

    }

    override fun serialize(objectToSerialize: TrackingInfo?, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize!!.courierName != null) {
            jsonGenerator.writeStringField("courier_name", objectToSerialize.courierName)
        }
        if (objectToSerialize.trackingNumber != null) {
            jsonGenerator.writeStringField("tracking_number", objectToSerialize.trackingNumber)
        }
        if (objectToSerialize.trackingUrl != null) {
            jsonGenerator.writeStringField("tracking_url", objectToSerialize.trackingUrl)
        }
        // tracking_url_active is always written, false included, while null strings leave their
        // keys out.
        jsonGenerator.writeBooleanField("tracking_url_active", objectToSerialize.trackingUrlActive)

        // Passing false keeps the parent mapper from opening or closing braces, so its fields land
        // inside this object before writeEndObject closes it.
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once and shared by parseField and serialize.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    }
}

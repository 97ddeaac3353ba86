/*
 * Reads and writes RestRouteTrackingExtras as JSON. parse walks one object's keys and hands each
 * to parseField, which sends "type" to TrackingTypeConverter and every other key to the RootObject
 * mapper. serialize writes the type through the same converter, then lets the parent mapper add
 * its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestRouteTrackingExtras$$JsonObjectMapper` : JsonMapper<RestRouteTrackingExtras>() {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    private val trackingTypeConverter = TrackingTypeConverter()

    override fun parse(jp: JsonParser): RestRouteTrackingExtras? {
        val instance = RestRouteTrackingExtras()
        // On a fresh parser no token is current yet, so it advances once, and anything other than
        // an object start is skipped and yields null.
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
            // This steps past any array or object value that parseField left unread, so the loop
            // lands on the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestRouteTrackingExtras, fieldName: String?, jp: JsonParser) {
        if ("type" == fieldName) {
            instance.courierTrackingType = trackingTypeConverter.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: RestRouteTrackingExtras, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        trackingTypeConverter.serialize(instance.courierTrackingType, "type", true, jgen)
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

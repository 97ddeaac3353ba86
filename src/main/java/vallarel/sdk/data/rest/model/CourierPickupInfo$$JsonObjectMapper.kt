/*
 * Reads and writes CourierPickupInfo JSON. parse iterates over the object's fields, and parseField
 * stores date and label as strings. Every other field goes to the RootObject mapper, so inherited
 * fields are handled there. serialize writes each string only when it is non-null, then adds the
 * inherited fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CourierPickupInfo$$JsonObjectMapper` : JsonMapper<CourierPickupInfo>() {


    /**
     * The superclass mapper covers the fields this class does not declare, both when reading and
     * when writing.
     */
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)

    @Throws(IOException::class)
    override fun parse(p: JsonParser): CourierPickupInfo? {
        val instance = CourierPickupInfo()
        if (p.currentToken == null) {
            p.nextToken()
        }

        // A value that is not an object, JSON null included, is skipped and gives null.
        if (p.currentToken != JsonToken.START_OBJECT) {
            p.skipChildren()
            return null
        }

        while (p.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = p.currentName
            p.nextToken()
            parseField(instance, fieldName, p)
            p.skipChildren()
        }

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CourierPickupInfo, fieldName: String?, p: JsonParser) {
        if ("date".equals(fieldName)) {
            // getValueAsString(null) returns numbers and booleans as text, and returns null for
            // JSON null or a nested object.
            instance.date = p.getValueAsString(null)
        } else if ("label".equals(fieldName)) {
            instance.label = p.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, p)
        }
    }

    @Throws(IOException::class)
    override fun serialize(courierPickupInfo: CourierPickupInfo, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }

        if (courierPickupInfo.date != null) {
            g.writeStringField("date", courierPickupInfo.date)
        }

        if (courierPickupInfo.label != null) {
            g.writeStringField("label", courierPickupInfo.label)
        }

        // Passing false stops the parent mapper from opening a second object, so its fields are
        // written into this one.
        parentObjectMapper.serialize(courierPickupInfo, g, false)

        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }


}

/*
 * Converts Credential to and from JSON. parse walks the object's fields and passes each value to
 * parseField, which stores id and type as strings and reads transports as a list of strings.
 * serialize writes id, transports and type, skipping any that are null.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Credential$$JsonObjectMapper` : JsonMapper<Credential>() {

    public override fun parse(jp: JsonParser): Credential? {
        val instance = Credential()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Keys other than id, transports and type are ignored. The skipChildren in parse then steps
     * over any nested value they hold.
     */
    public override fun parseField(instance: Credential, fieldName: String?, jp: JsonParser) {
        if ("id" == fieldName) {
            instance.id = jp.getValueAsString(null)
        } else if ("transports" == fieldName) {
            var collection: java.util.ArrayList<String>?
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                collection = java.util.ArrayList<String>()
                while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // JSON null elements are added as null entries, because the default passed is
                    // null.
                    collection.add(jp.getValueAsString(null))
                }
            } else {
                collection = null
            }
            instance.transports = collection
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)
        }
    }

    /**
     * Output order is id, transports, type. A null transports list is omitted, while an empty one
     * is written as [].
     */
    public override fun serialize(instance: Credential, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.id != null) {
            jgen.writeStringField("id", instance.id)
        }
        if (instance.transports != null) {
            var list = instance.transports
            jgen.writeFieldName("transports")
            jgen.writeStartArray()
            if (list != null) {
                var item: String?
                var iterator = list.iterator()
                while (iterator.hasNext()) {
                    item = iterator.next()
                    // Null entries are skipped, so a list parsed as ["usb", null] is written back
                    // as ["usb"].
                    if (item != null) {
                        jgen.writeString(item)
                    }
                }
            }
            jgen.writeEndArray()
        }
        if (instance.type != null) {
            jgen.writeStringField("type", instance.type)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

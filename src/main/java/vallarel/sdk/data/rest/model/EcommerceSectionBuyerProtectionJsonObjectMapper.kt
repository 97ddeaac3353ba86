/*
 * Reads and writes EcommerceSectionBuyerProtection as JSON. parse loops over the object's keys and
 * passes each value to parseField. parseField builds the checklist list from a JSON array, sets
 * the three strings, and hands any other key to the RootObject mapper. serialize writes the
 * checklist array and the non-null strings, then lets the RootObject mapper add its fields to the
 * same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare resolves this mapper by the "$$JsonObjectMapper" class name suffix.
class `EcommerceSectionBuyerProtection$$JsonObjectMapper` : JsonMapper<EcommerceSectionBuyerProtection>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): EcommerceSectionBuyerProtection? {
        val instance = EcommerceSectionBuyerProtection()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: EcommerceSectionBuyerProtection, fieldName: String?, jp: JsonParser) {
        if ("checklist" == fieldName) {
            // Only an array fills the list; any other value, even a single string, sets checklist
            // to null.
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection1: ArrayList<String> = ArrayList<String>()
                // Each element goes through getValueAsString(null), so ["a", 2, null] becomes
                // ["a", "2", null].
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(jp.getValueAsString(null))
                }
                // A fresh ArrayList replaces any earlier list, so a repeated key keeps only the
                // last array.
                instance.checklist = collection1
            } else {
                instance.checklist = null
            }
            return
        }
        if ("label" == fieldName) {
            instance.label = jp.getValueAsString(null)
            return
        }
        if ("link" == fieldName) {
            instance.link = jp.getValueAsString(null)
            return
        }
        if ("text" == fieldName) {
            instance.text = jp.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: EcommerceSectionBuyerProtection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val _objectChecklist: List<String?>? = `object`.checklist
        if (_objectChecklist != null) {
            jsonGenerator.writeFieldName("checklist")
            jsonGenerator.writeStartArray()
            // Null entries are dropped on output, so the list ["a", null, "b"] is written as
            // ["a","b"] and parses back two entries shorter by one.
            for (_item: String? in _objectChecklist) {
                if (_item != null) {
                    jsonGenerator.writeString(_item)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        if (`object`.link != null) {
            jsonGenerator.writeStringField("link", `object`.link)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        // Writing with false puts RootObject's fields inside the object opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }
}

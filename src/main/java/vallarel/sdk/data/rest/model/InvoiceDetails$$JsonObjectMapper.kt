/*
 * Converts InvoiceDetails to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each key to parseField. parseField sets the
 * five string fields and passes any other key to the BaseObject mapper. serialize writes the same
 * keys, then lets the BaseObject mapper add its fields inside the same object, so inherited fields
 * travel with these.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `InvoiceDetails$$JsonObjectMapper` : JsonMapper<InvoiceDetails>() {

    companion object {
        /**
         * Looked up once when the class loads and shared by every call; it reads and writes the
         * fields that belong to BaseObject.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jp: JsonParser): InvoiceDetails? {
        val instance = InvoiceDetails()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, yields null;
        // skipChildren moves past a whole array so the caller's next token follows it.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested object or array that parseField left unread, so the next nextToken
            // lands on the next key; for {"x":{"y":1},"company":"A"} it jumps over {"y":1}.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: InvoiceDetails,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("address" == fieldName) {
            instance.address = jp.getValueAsString(null)
        } else if ("company" == fieldName) {
            instance.company = jp.getValueAsString(null)
        } else if ("doy" == fieldName) {
            instance.doy = jp.getValueAsString(null)
        } else if ("profession" == fieldName) {
            instance.profession = jp.getValueAsString(null)
        } else if ("vat_number" == fieldName) {
            instance.vatNumber = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: InvoiceDetails,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.address != null) {
            jsonGenerator.writeStringField("address", instance.address)
        }
        if (instance.company != null) {
            jsonGenerator.writeStringField("company", instance.company)
        }
        if (instance.doy != null) {
            jsonGenerator.writeStringField("doy", instance.doy)
        }
        if (instance.profession != null) {
            jsonGenerator.writeStringField("profession", instance.profession)
        }
        if (instance.vatNumber != null) {
            jsonGenerator.writeStringField("vat_number", instance.vatNumber)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Converts PaymentMethodParameters to and from JSON with Jackson's streaming parser and generator.
 * parse walks the object's fields and hands each value to parseField, which fills the two string
 * lists. serialize writes the same lists back as arrays. The class does not extend RootObject, so
 * field names this mapper does not recognise are ignored and there are no parent fields to
 * delegate.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PaymentMethodParameters$$JsonObjectMapper` : JsonMapper<PaymentMethodParameters>() {

    override fun parse(jsonParser: JsonParser): PaymentMethodParameters? {
        val instance = PaymentMethodParameters()
        // A fresh parser has no current token yet, so it is advanced once. A parser that is
        // already positioned on this object's START_OBJECT, as when nested, is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For any non-object value the whole value is skipped and null is returned. For example, a
        // top-level array is consumed up to its END_ARRAY.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps to its value and parses it. skipChildren then
        // consumes any object or array value that parseField left unread, so unknown nested fields
        // cannot break the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Only the two known names are handled, and any other field falls through and is skipped by
     * the caller. Field order in the JSON does not matter.
     */
    override fun parseField(instance: PaymentMethodParameters, fieldName: String?, jsonParser: JsonParser) {
        if ("allowedAuthMethods" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // getValueAsString(null) turns a JSON null element into a null entry. A number
                    // element becomes its text form, so [1] becomes ["1"].
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.allowedAuthMethods = collection
            } else {
                // Any non-array value, including JSON null, clears the list, so
                // "allowedAuthMethods": null yields null and not an empty list.
                instance.allowedAuthMethods = null
            }
            return
        }
        if ("allowedCardNetworks" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                instance.allowedCardNetworks = collection
            } else {
                instance.allowedCardNetworks = null
            }
            return
        }
    }

    override fun serialize(
            instance: PaymentMethodParameters,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean) {

        // Passing false lets a caller that has already opened an object append these fields into
        // it.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null list is left out of the output entirely, while an empty list is written as [].
        // Null elements are dropped, so ["PAN_ONLY", null] is written as ["PAN_ONLY"].
        if (instance.allowedAuthMethods != null) {
            generator.writeFieldName("allowedAuthMethods")
            generator.writeStartArray()
            for (element in instance.allowedAuthMethods!!) {
                if (element != null) {
                    generator.writeString(element)
                }
            }
            generator.writeEndArray()
        }

        if (instance.allowedCardNetworks != null) {
            generator.writeFieldName("allowedCardNetworks")
            generator.writeStartArray()
            for (element in instance.allowedCardNetworks!!) {
                if (element != null) {
                    generator.writeString(element)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

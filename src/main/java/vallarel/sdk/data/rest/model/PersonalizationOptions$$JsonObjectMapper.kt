/*
 * Converts PersonalizationOptions to and from JSON with Jackson's streaming parser and generator.
 * parse checks that the value is an object, then walks its fields, passing each to parseField and
 * skipping whatever that call left unread. "location" is handed to the shared Location mapper, and
 * "payment_method" is read as a flat map of strings. serialize writes only the non-null fields,
 * and wraps them in braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PersonalizationOptions$$JsonObjectMapper` : JsonMapper<PersonalizationOptions>() {

    companion object {
        /**
         * Looked up once when the class loads, then shared by parse and serialize.
         */
        private val locationMapper = LoganSquare.mapperFor<Location>(Location::class.java)
    }


    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PersonalizationOptions? {
        val instance = PersonalizationOptions()
        // A parser that has not been read yet has no current token, so it is advanced onto the
        // first token before the object check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // A non-object value, such as an array or a scalar, is skipped whole so the stream
            // ends up after it, and the result is null.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField ignored a field whose value is an object or array, this jumps to its
            // closing token, so the next nextToken lands on the following field name. For scalars
            // it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: PersonalizationOptions, fieldName: String?, jsonParser: JsonParser) {
        if ("location" == fieldName) {
            instance.location = locationMapper.parse(jsonParser)
        } else if ("payment_method" == fieldName) {
            // Any non-object value, including JSON null or a string, sets paymentMethod to null,
            // which replaces the emptyMap default.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val paymentMethodMap = HashMap<String, String?>()

                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // The parser is on a FIELD_NAME token here, so its text is the map key.
                    val key = jsonParser.text
                    jsonParser.nextToken()

                    if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                        paymentMethodMap.put(key, null)
                    } else {
                        // Jackson returns numbers and booleans as their text, for example 5
                        // becomes "5" and true becomes "true".
                        paymentMethodMap.put(key, jsonParser.getValueAsString(null))
                    }
                }
                // A key that appears twice keeps its last value, because HashMap.put overwrites
                // the earlier one.
                instance.paymentMethod = paymentMethodMap as Map<String, String>

            } else {
                instance.paymentMethod = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: PersonalizationOptions, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.location != null) {
            jsonGenerator.writeFieldName("location")
            // Passing true makes the Location mapper write its own braces, so location nests as an
            // object.
            locationMapper.serialize(`object`.location, jsonGenerator, true)
        }

        if (`object`.paymentMethod != null) {
            jsonGenerator.writeFieldName("payment_method")
            // Entries are written in the map's own iteration order, each as a key followed by a
            // string or null.
            jsonGenerator.writeStartObject()
            var entryIterator = `object`.paymentMethod!!.entries.iterator()
            while (entryIterator.hasNext()) {

                val paymentMethodPair = entryIterator.next()
                jsonGenerator.writeFieldName(paymentMethodPair.key)
                // A null value is written as JSON null after the field name.
                if (paymentMethodPair.value != null) {
                    jsonGenerator.writeString(paymentMethodPair.value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

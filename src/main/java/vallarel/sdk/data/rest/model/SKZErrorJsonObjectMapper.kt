/*
 * Reads and writes SKZError as JSON through Jackson's streaming parser. parse walks the object's
 * fields and hands each one to parseField, which sets the SKZError properties it knows and passes
 * any other name to the RootObject mapper. serialize writes the non-null fields, then the
 * RootObject fields, into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SKZError$$JsonObjectMapper` : JsonMapper<SKZError>() {
    private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    private val SKZApiErrorMapper = LoganSquare.mapperFor<SKZApiError>(SKZApiError::class.java)
    public override fun parse(parser: JsonParser): SKZError? {
        var instance: SKZError? = SKZError()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // After each field, skipChildren steps past any nested object or array that parseField did
        // not consume, so the next token read is a field name again.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: SKZError?, fieldName: String, parser: JsonParser) {
        if ("error_description" == fieldName) {
            // setDescription also sets message, so field order matters.
            // {"message":"a","error_description":"b"} leaves message as "b", while the reverse
            // order leaves "a".
            instance!!.setDescription(parser.getValueAsString(null))

        } else if ("error" == fieldName) {
            instance!!.error = parser.getValueAsString(null)

        } else if ("errors" == fieldName) {
            // Any non-array value, JSON null included, sets errors to null.
            if (parser.currentToken === JsonToken.START_ARRAY) {
                val collection = mutableListOf<SKZApiError>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val mapped = SKZApiErrorMapper.parse(parser)
                    collection.add(mapped)
                }
                instance!!.errors = collection.toTypedArray()
            } else {
                instance!!.errors = null
            }

        } else if ("message" == fieldName) {
            instance!!.message = parser.getValueAsString(null)

        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    public override fun serialize(`object`: SKZError?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // errorCode, type, exception and statusCode are never written, so they do not survive a
        // round trip through JSON.
        val errorDescription: String? = `object`!!.errorDescription
        if (errorDescription != null) {
            generator.writeStringField("error_description", errorDescription)
        }

        val error: String? = `object`.error
        if (error != null) {
            generator.writeStringField("error", error)
        }

        val errors: Array<SKZApiError>? = `object`.errors
        if (errors != null) {
            generator.writeFieldName("errors")
            generator.writeStartArray()
            for (SKZApiError in errors) {
                if (SKZApiError != null) {
                    SKZApiErrorMapper.serialize(SKZApiError, generator, true)
                }
            }
            generator.writeEndArray()
        }

        // message is written after error_description, so reparsing this output keeps message even
        // where it differs from errorDescription.
        val message: String? = `object`.message
        if (message != null) {
            generator.writeStringField("message", message)
        }

        // Passing false keeps the parent's fields inside this object instead of opening a new one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

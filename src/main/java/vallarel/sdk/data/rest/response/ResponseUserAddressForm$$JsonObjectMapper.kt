/*
 * Reads and writes a ResponseUserAddressForm as JSON through LoganSquare and Jackson. parse passes
 * each field to parseField, which maps the "address_form" key onto addressForm through the
 * UserAddressForm mapper and sends other names to the Response mapper. serialize writes
 * addressForm back under that same key when it is set, then writes the Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.UserAddressForm

class `ResponseUserAddressForm$$JsonObjectMapper` : JsonMapper<ResponseUserAddressForm>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseUserAddressForm? {
        val instance = ResponseUserAddressForm()

        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // Non-object input, JSON null included, is skipped whole and returns null rather than an
        // empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField left unread, which keeps the loop aligned on
            // field names.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseUserAddressForm, fieldName: String, jp: JsonParser) {
        if ("address_form" == fieldName) {
            obj.addressForm = UserAddressFormJsonObjectMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseUserAddressForm, jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.addressForm != null) {
            jsonGenerator.writeFieldName("address_form")
            UserAddressFormJsonObjectMapper.serialize(obj.addressForm, jsonGenerator, true)
        }
        // Called with false so that the Response fields join this object instead of opening a new
        // one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

        private val UserAddressFormJsonObjectMapper =
                LoganSquare.mapperFor(UserAddressForm::class.java)
    }
}

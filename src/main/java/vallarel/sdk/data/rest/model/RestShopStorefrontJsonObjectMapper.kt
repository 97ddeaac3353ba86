/*
 * Reads and writes RestShopStorefront JSON with Jackson's streaming API. parse steps through one
 * object and lets parseField fill action and attributes through their own LoganSquare mappers,
 * handing every other field name to the RootObject mapper. serialize writes the non-null action
 * and attributes as nested objects, then has the RootObject mapper add its fields to the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

import vallarel.sdk.data.rest.model.actions.RestAction

class `RestShopStorefront$$JsonObjectMapper` : JsonMapper<RestShopStorefront>() {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restShopStorefrontAttributesMapper = LoganSquare.mapperFor(RestShopStorefrontAttributes::class.java)
    private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestShopStorefront? {
        val instance = RestShopStorefront()
        // A parser that has not been advanced has no current token yet, so step onto the first
        // one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A value that is not an object is skipped whole and gives null instead of an empty
        // storefront.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past an object or array value left unread, so the next token read is a field
            // name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestShopStorefront, fieldName: String?, jp: JsonParser) {
        if ("action" == fieldName) {
            // The action mapper returns null for a non-object value such as JSON null, leaving
            // action null, which later makes toShopStorefront return null.
            instance.action = restActionMapper.parse(jp)
        } else if ("attributes" == fieldName) {
            instance.attributes = restShopStorefrontAttributesMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestShopStorefront, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.action != null) {
            jgen.writeFieldName("action")
            restActionMapper.serialize(instance.action!!, jgen, true)
        }
        if (instance.attributes != null) {
            jgen.writeFieldName("attributes")
            restShopStorefrontAttributesMapper.serialize(instance.attributes!!, jgen, true)
        }
        // false keeps RootObject's fields inside the object opened above instead of starting a
        // second one.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

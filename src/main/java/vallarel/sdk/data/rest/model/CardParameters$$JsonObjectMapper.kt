/*
 * Converts CardParameters to and from JSON through Jackson's streaming parser and generator,
 * following the LoganSquare JsonMapper contract. parse confirms the stream is on an object and
 * hands each value to parseField, which fills the matching property and passes the nested billing
 * object to a second mapper. serialize writes the same four keys, leaving out null lists and a
 * null billing object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

@Suppress("RemoveRedundantQualifierName")
class `CardParameters$$JsonObjectMapper` : JsonMapper<CardParameters>() {
    /**
     * Fetched once per mapper and used both to read and to write the nested billing object.
     */
    private val billingAddressParametersMapper = LoganSquare.mapperFor(BillingAddressParameters::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CardParameters? {
        val instance = CardParameters()
        // A fresh parser has no current token yet, so one step is taken; a parser already
        // positioned by an enclosing mapper is left as is.
        if (jp.currentToken == null) jp.nextToken()
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // A non-object value, JSON null included, is skipped whole and yields null rather than
            // an empty instance.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips a value that parseField left unread, such as an unknown key holding an object.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CardParameters, fieldName: String?, jp: JsonParser) {
        if ("allowedAuthMethods" == fieldName) {
            // Any non-array value, JSON null included, sets the list to null.
            instance.authMethods = if (jp.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<String?> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jp.getValueAsString(null))
                }
                list
            } else {
                null
            }
            return
        }
        if ("allowedCardNetworks" == fieldName) {
            instance.cardNetworks = if (jp.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<String?> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jp.getValueAsString(null))
                }
                list
            } else {
                null
            }
            return
        }
        if ("billingAddressParameters" == fieldName) {
            instance.billingAddressParameters = billingAddressParametersMapper.parse(jp)
            return
        }
        if ("billingAddressRequired" == fieldName) {
            instance.billingAddressRequired = jp.valueAsBoolean
            return
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: CardParameters,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) jg.writeStartObject()
        if (`object`.authMethods != null) {
            jg.writeFieldName("allowedAuthMethods")
            jg.writeStartArray()
            // Null entries are dropped, so a list read as ["A", null] is written back as ["A"].
            for (value in `object`.authMethods!!) if (value != null) jg.writeString(
                value
            )
            jg.writeEndArray()
        }
        if (`object`.cardNetworks != null) {
            jg.writeFieldName("allowedCardNetworks")
            jg.writeStartArray()
            for (value in `object`.cardNetworks!!) if (value != null) jg.writeString(
                value
            )
            jg.writeEndArray()
        }
        if (`object`.billingAddressParameters != null) {
            jg.writeFieldName("billingAddressParameters")
            billingAddressParametersMapper.serialize(
                `object`.billingAddressParameters!!,
                jg,
                true
            )
        }
        // Written even when false, unlike the nullable fields above.
        jg.writeBooleanField("billingAddressRequired", `object`.billingAddressRequired)
        if (writeStartAndEnd) jg.writeEndObject()
    }
}

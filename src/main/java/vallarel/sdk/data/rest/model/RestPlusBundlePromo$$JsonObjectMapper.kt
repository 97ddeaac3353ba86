/*
 * Maps RestPlusBundlePromo to and from JSON. It handles its own modal_section key and passes every
 * other key to the RootObject mapper, so inherited fields are read and written within the same
 * object. parse drives the key loop and calls parseField for each key. serialize writes
 * modal_section first, then the parent fields, and opens and closes the object only when
 * writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `RestPlusBundlePromo$$JsonObjectMapper` : JsonMapper<RestPlusBundlePromo>() {
    companion object {
        private val PARENT_OBJECT_MAPPER: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val RESTPLUSEXPLANATIONSMODAL_JSONOBJECTMAPPER: JsonMapper<RestPlusExplanationsModal> =
            LoganSquare.mapperFor(RestPlusExplanationsModal::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestPlusBundlePromo? {
        val instance = RestPlusBundlePromo()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object, JSON null included, is skipped and returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.text
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Lets the loop continue at the next key when a field was left on an unread object or
            // array.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestPlusBundlePromo, fieldName: String?, jp: JsonParser) {
        if ("modal_section" == fieldName) {
            instance.modalSection =
                RESTPLUSEXPLANATIONSMODAL_JSONOBJECTMAPPER.parse(jp)
        } else {
            // Keys not matched here fall through to the RootObject mapper, so inherited fields are
            // filled in the same pass.
            PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestPlusBundlePromo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.modalSection != null) {
            jgen.writeFieldName("modal_section")
            RESTPLUSEXPLANATIONSMODAL_JSONOBJECTMAPPER.serialize(instance.modalSection, jgen, true)
        }
        // Passing false makes the parent write its fields into the object already opened here
        // instead of starting a nested one.
        PARENT_OBJECT_MAPPER.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

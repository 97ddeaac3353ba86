/*
 * Converts RestBuyBoxCtasBox to and from JSON through LoganSquare's streaming mapper contract.
 * parse confirms that the stream is on an object, then loops over its fields and passes each value
 * to parseField. parseField builds the ctas list with the RestButton mapper and builds
 * ctas_subtext with the RestText mapper. serialize emits the same two keys through those mappers
 * and leaves out any that are null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText
import java.io.IOException

class `RestBuyBoxCtasBox$$JsonObjectMapper` : JsonMapper<RestBuyBoxCtasBox>() {
    private val vallarelSdkDataRestModelComponentsRestTextJsonObjectMapper =
        LoganSquare.mapperFor(
            RestText::class.java
        )

    private val vallarelSdkDataRestModelComponentsRestButtonJsonObjectMapper =
        LoganSquare.mapperFor(
            RestButton::class.java
        )

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxCtasBox? {
        val instance = RestBuyBoxCtasBox()
        // A top-level call starts before the first token, so one token is read; nested calls
        // already sit on the value.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, JSON null included, returns null after skipChildren consumes it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips the full value of any unrecognised key whose value is an object or array, so
            // the loop lands on the next key.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxCtasBox,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("ctas" == fieldName) {
            // A value other than an array sets ctas to null, while [] gives an empty list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestButton?> =
                    ArrayList()
                // The button mapper returns null for a non-object element, so a JSON null becomes
                // a null entry.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var collection1__item: RestButton? =
                        vallarelSdkDataRestModelComponentsRestButtonJsonObjectMapper!!.parse(
                            jp
                        )
                    collection1.add(collection1__item)
                }
                instance.ctas = collection1
            } else {
                instance.ctas = null
            }
        } else if ("ctas_subtext" == fieldName) {
            instance.ctasSubtext =
                vallarelSdkDataRestModelComponentsRestTextJsonObjectMapper!!.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: RestBuyBoxCtasBox,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lparamctasANY: List<RestButton?>? = instance.ctas
        if (lparamctasANY != null) {
            jsonGenerator.writeFieldName("ctas")
            jsonGenerator.writeStartArray()
            for (lparamctasITEM in lparamctasANY) {
                // Null buttons are skipped, so null entries kept by parsing do not reach the
                // output.
                if (lparamctasITEM != null) {
                    vallarelSdkDataRestModelComponentsRestButtonJsonObjectMapper!!.serialize(
                        lparamctasITEM, jsonGenerator, true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.ctasSubtext != null) {
            jsonGenerator.writeFieldName("ctas_subtext")
            vallarelSdkDataRestModelComponentsRestTextJsonObjectMapper!!.serialize(
                instance.ctasSubtext!!, jsonGenerator, true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}

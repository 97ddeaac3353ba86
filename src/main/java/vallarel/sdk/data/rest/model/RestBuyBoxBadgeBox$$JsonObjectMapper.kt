/*
 * Converts RestBuyBoxBadgeBox to and from JSON with LoganSquare's Jackson streaming API. parse
 * checks that the stream is on an object, then walks its fields and hands each value to
 * parseField. parseField fills expiring_deal through the RestDealsOfferingLabel mapper and fills
 * both badge rows through the RestExtendedBadge mapper. serialize writes the same three keys back
 * and leaves out any that are null. The two nested mappers are fetched once and shared by parsing
 * and writing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestBuyBoxBadgeBox$$JsonObjectMapper` : JsonMapper<RestBuyBoxBadgeBox>() {
    /**
     * Element mapper for both primary_row and secondary_row.
     */
    private val vallarelSdkDataRestModelRestExtendedBadgeJsonObjectMapper =
        LoganSquare.mapperFor(
            RestExtendedBadge::class.java
        )

    private val vallarelSdkDataRestModelRestDealsOfferingLabelJsonObjectMapper =
        LoganSquare.mapperFor(
            RestDealsOfferingLabel::class.java
        )

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxBadgeBox? {
        // The instance is created before the start check, but it is dropped when the input is not
        // an object.
        val instance = RestBuyBoxBadgeBox()
        // A top-level call begins before the first token, so one token is read here; a nested call
        // already sits on the value's first token.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any non-object value, JSON null included, yields null; skipChildren consumes a whole
        // array so the caller's parser stays in step.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
        // then skips an unknown key's object or array value; for handled keys the parser already
        // sits on the value's closing token, where skipChildren does nothing.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxBadgeBox,
        fieldName: String?,
        jp: JsonParser
    ) {
        // Unknown keys match no branch, so absent keys keep the constructor default of null.
        if ("expiring_deal" == fieldName) {
            instance.expiringDeal = vallarelSdkDataRestModelRestDealsOfferingLabelJsonObjectMapper!!
                .parse(jp)
        } else if ("primary_row" == fieldName) {
            // Only an array is accepted: "primary_row": [] gives an empty list, while
            // "primary_row": null or a string gives null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestExtendedBadge?> =
                    ArrayList()
                // A JSON null element makes the badge mapper return null, and it is stored as a
                // null entry.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var collection1__item: RestExtendedBadge? =
                        vallarelSdkDataRestModelRestExtendedBadgeJsonObjectMapper!!.parse(jp)
                    collection1.add(collection1__item)
                }
                instance.primaryRow = collection1
            } else {
                instance.primaryRow = null
            }
        } else if ("secondary_row" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestExtendedBadge?> =
                    ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var collection1__item: RestExtendedBadge? =
                        vallarelSdkDataRestModelRestExtendedBadgeJsonObjectMapper!!.parse(jp)
                    collection1.add(collection1__item)
                }
                instance.secondaryRow = collection1
            } else {
                instance.secondaryRow = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: RestBuyBoxBadgeBox,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are omitted rather than written as JSON null.
        if (instance.expiringDeal != null) {
            jsonGenerator.writeFieldName("expiring_deal")
            vallarelSdkDataRestModelRestDealsOfferingLabelJsonObjectMapper!!
                .serialize(
                    instance.expiringDeal!!, jsonGenerator, true
                )
        }
        val lparamprimaryRowANY: List<RestExtendedBadge?>? = instance.primaryRow
        if (lparamprimaryRowANY != null) {
            jsonGenerator.writeFieldName("primary_row")
            jsonGenerator.writeStartArray()
            for (lparamprimaryRowITEM in lparamprimaryRowANY) {
                // Null entries are dropped, so a row parsed from [null, {...}] is written back
                // with one element.
                if (lparamprimaryRowITEM != null) {
                    vallarelSdkDataRestModelRestExtendedBadgeJsonObjectMapper!!.serialize(
                        lparamprimaryRowITEM, jsonGenerator, true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lparamsecondaryRowANY: List<RestExtendedBadge?>? =
            instance.secondaryRow
        if (lparamsecondaryRowANY != null) {
            jsonGenerator.writeFieldName("secondary_row")
            jsonGenerator.writeStartArray()
            for (lparamsecondaryRowITEM in lparamsecondaryRowANY) {
                if (lparamsecondaryRowITEM != null) {
                    vallarelSdkDataRestModelRestExtendedBadgeJsonObjectMapper!!.serialize(
                        lparamsecondaryRowITEM, jsonGenerator, true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}

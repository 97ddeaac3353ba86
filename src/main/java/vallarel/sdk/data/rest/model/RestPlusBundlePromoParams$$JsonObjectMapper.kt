/*
 * Reads and writes the single campaign_tag key of RestPlusBundlePromoParams. parse runs the key
 * loop, parseField picks out campaign_tag, and serialize writes the key back only when it is set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `RestPlusBundlePromoParams$$JsonObjectMapper` : JsonMapper<RestPlusBundlePromoParams>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestPlusBundlePromoParams? {
        val instance = RestPlusBundlePromoParams()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object, JSON null included, is skipped and returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getText()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Every key other than campaign_tag is ignored. This step skips an object or array
            // value so the next iteration lands on a key.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestPlusBundlePromoParams, fieldName: String?, jp: JsonParser) {
        if ("campaign_tag" == fieldName) {
            // A JSON null value gives null. A number or boolean comes back as its text, so 42 is
            // stored as "42".
            instance.campaignTag = jp.getValueAsString(null as String?)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestPlusBundlePromoParams, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.campaignTag != null) {
            jgen.writeStringField("campaign_tag", instance.campaignTag)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

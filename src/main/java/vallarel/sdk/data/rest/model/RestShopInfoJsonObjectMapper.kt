/*
 * Reads and writes RestShopInfo as JSON with Jackson's streaming API. parse checks for an object
 * start, then steps through each field name and hands its value token to parseField, which sets
 * the matching property, builds lists for the two array fields and delegates badge and each stats
 * entry to their own LoganSquare mappers. serialize writes only non-null properties, with nested
 * values written as complete objects by their mappers. Field names that parseField does not list
 * are ignored, as no parent mapper is consulted.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `RestShopInfo$$JsonObjectMapper` : JsonMapper<RestShopInfo>() {

    private val restShopInfoStatisticMapper = LoganSquare.mapperFor(RestShopInfoStatistic::class.java)
    private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestShopInfo? {
        val instance = RestShopInfo()
        // A parser that has not been advanced has no current token yet, so step onto the first one
        // first.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, such as JSON null, is skipped whole and returns null; this is how
        // null entries inside other mappers' arrays come back.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past an object or array value left unread by parseField, including unknown
            // fields, so the next nextToken lands on a field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestShopInfo, fieldName: String?, jp: JsonParser) {
        if ("badge" == fieldName) {
            instance.badge = restBadgeMapper.parse(jp)
        } else if ("extras" == fieldName) {
            // Any non-array value, including JSON null or a lone string, sets extras to null
            // instead of wrapping it in a list.
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<String?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // JSON null entries become null items, and numbers or booleans come back as
                    // their text, so 5 becomes "5".
                    val item = jp.getValueAsString(null)
                    collection.add(item)
                }
                instance.extras = collection
            } else {
                instance.extras = null
            }
        } else if ("logo_url" == fieldName) {
            instance.logoUrl = jp.getValueAsString(null)
        } else if ("mini_logo_url" == fieldName) {
            instance.miniLogoUrl = jp.getValueAsString(null)
        } else if ("id" == fieldName) {
            // Only an explicit JSON null gives a null id; every other token is read with
            // getLongValue, which throws for text that is not a number.
            instance.id = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getLongValue() else null
        } else if ("stats" == fieldName) {
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<RestShopInfoStatistic?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each entry goes through the statistic mapper, which returns null for entries
                    // that are not objects; those nulls stay in the list until toShopInfo drops
                    // them.
                    val item = restShopInfoStatisticMapper.parse(jp)
                    collection.add(item)
                }
                instance.stats = collection
            } else {
                instance.stats = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestShopInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.badge != null) {
            jgen.writeFieldName("badge")
            // true lets the badge mapper open and close its own object under the badge key.
            restBadgeMapper.serialize(instance.badge!!, jgen, true)
        }
        if (instance.extras != null) {
            jgen.writeFieldName("extras")
            jgen.writeStartArray()
            // Null items are left out, so parsed extras ["a", null] are written back as ["a"].
            for (cartProduct in instance.extras!!) {
                if (cartProduct != null) {
                    jgen.writeString(cartProduct!!)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.logoUrl != null) {
            jgen.writeStringField("logo_url", instance.logoUrl)
        }
        if (instance.miniLogoUrl != null) {
            jgen.writeStringField("mini_logo_url", instance.miniLogoUrl)
        }
        if (instance.id != null) {
            jgen.writeNumberField("id", instance.id!!)
        }
        if (instance.stats != null) {
            jgen.writeFieldName("stats")
            jgen.writeStartArray()
            // Null statistics are skipped here too, so the written array can be shorter than the
            // parsed one.
            for (cartProduct in instance.stats!!) {
                if (cartProduct != null) {
                    restShopInfoStatisticMapper.serialize(cartProduct!!, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

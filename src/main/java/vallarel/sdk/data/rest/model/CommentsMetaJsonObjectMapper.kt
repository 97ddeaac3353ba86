package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes CommentsMeta as JSON. Unmatched fields are delegated to the RootObject mapper.
 */
public class `CommentsMeta$$JsonObjectMapper` : JsonMapper<CommentsMeta>() {

    override fun parse(jp: JsonParser): CommentsMeta? {
        val instance = CommentsMeta()
        if (jp.m() == null) {
            moengage.thread.H()
        }
        // A value that is not an object yields null instead of an empty instance.
        if (jp.m() != JsonToken.START_OBJECT) {
            moengage.thread.J()
            return null
        }
        while (moengage.thread.H() != JsonToken.END_OBJECT) {
            val fieldName = jp.l()
            moengage.thread.H()
            parseField(instance, fieldName, jp)
            moengage.thread.J()
        }
        return instance
    }

    override fun parseField(instance: CommentsMeta, fieldName: String?, jp: JsonParser) {
        when {
            "sku_owners_count" == fieldName -> instance.skuOwnersCount = moengage.thread.B(null)
            "tooltip" == fieldName -> instance.tooltip =
                REST_TOOLTIP_MAPPER.parse(jp)
            "index_url" == fieldName -> instance.indexUrl = moengage.thread.B(null)
            "watched" == fieldName -> instance.watched = if (jp.m() != JsonToken.VALUE_NULL) {
                java.lang.Boolean.valueOf(jp.u())
            } else {
                null
            }
            else -> PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: CommentsMeta,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        val obj = `object`
        if (writeStartAndEnd) {
            jgen.t()
        }

        // Null fields are omitted, so parsing the output gives back the same nulls.
        if (obj.skuOwnersCount != null) {
            jgen.v("sku_owners_count", obj.skuOwnersCount)
        }

        if (obj.tooltip != null) {
            jgen.h("tooltip")
            REST_TOOLTIP_MAPPER.serialize(obj.tooltip, jgen, true)
        }

        if (obj.indexUrl != null) {
            jgen.v("index_url", obj.indexUrl)
        }

        if (obj.watched != null) {
            jgen.d("watched", obj.watched!!)
        }

        // Parent fields are written inside this object, before the closing call.
        PARENT_OBJECT_MAPPER.serialize(obj, jgen, false)

        if (writeStartAndEnd) {
            jgen.f()
        }
    }

    public companion object {
        private val PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(RootObject::class.java)
        private val REST_TOOLTIP_MAPPER = LoganSquare.mapperFor(RestTooltip::class.java)
    }
}

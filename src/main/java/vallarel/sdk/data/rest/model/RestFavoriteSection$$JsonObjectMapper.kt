package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFavoriteSection$$JsonObjectMapper` : JsonMapper<RestFavoriteSection>() {
    /**
     * Returns null when the current token is not an object start, after skipping that value, so a
     * scalar or array yields no instance.
     */
    override fun parse(jp: JsonParser): RestFavoriteSection? {
        val instance = RestFavoriteSection()
        if (jp.m() == null) {
            moengage.thread.H()
        }
        if (jp.m() != JsonToken.START_OBJECT) {
            moengage.thread.J()
            return null
        }
        // Each loop pass reads a field name, advances to its value, hands it to parseField, then
        // skips any unconsumed children before the next name.
        while (moengage.thread.H() != JsonToken.END_OBJECT) {
            val fieldName = jp.l()
            moengage.thread.H()
            parseField(instance, fieldName, jp)
            moengage.thread.J()
        }
        return instance
    }

    /**
     * Unknown names fall through to the RootObject mapper, so shared root fields still get filled.
     */
    override fun parseField(instance: RestFavoriteSection, fieldName: String, jp: JsonParser) {
        if ("count" == fieldName) {
            instance.count = moengage.thread.B(null)
        } else if ("favoritable_id" == fieldName) {
            // An explicit JSON null leaves the field null instead of reading an int.
            instance.favoritableId = if (jp.m() != JsonToken.VALUE_NULL) jp.z() else null
        } else if ("favoritable_section" == fieldName) {
            instance.favoritableSection = moengage.thread.B(null)
        } else if ("id" == fieldName) {
            instance.id = if (jp.m() != JsonToken.VALUE_NULL) jp.z() else null
        } else {
            `RestFavoriteSection$$JsonObjectMapper`.Companion.parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * Null fields are omitted rather than written as JSON null.
     */
    override fun serialize(`object`: RestFavoriteSection, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.t()
        }
        if (`object`.count != null) {
            jg.v("count", `object`.count as String)
        }
        if (`object`.favoritableId != null) {
            jg.p("favoritable_id", `object`.favoritableId as Int)
        }
        if (`object`.favoritableSection != null) {
            jg.v("favoritable_section", `object`.favoritableSection as String)
        }
        if (`object`.id != null) {
            jg.p("id", `object`.id as Int)
        }
        // RootObject fields are written inside the same object, so start and end markers are
        // suppressed there.
        `RestFavoriteSection$$JsonObjectMapper`.Companion.parentObjectMapper.serialize(
            `object`, jg,
            false
        )
        if (writeStartAndEnd) {
            jg.f()
        }
    }

    companion object {
        /**
         * Mapper for the parent type, used for fields and output this class does not handle
         * itself.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestGarsaFen

class `RestFilterSegment$$JsonObjectMapper` : JsonMapper<RestFilterSegment>() {

    /**
     * A non-object value is skipped and yields null.
     */
    override fun parse(jp: JsonParser): RestFilterSegment? {
        val instance = RestFilterSegment()
        if (jp.m() == null) {
            moengage.thread.H()
        }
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

    override fun parseField(instance: RestFilterSegment, fieldName: String?, jp: JsonParser) {
        if ("items" == fieldName) {
            // Anything other than an array, including JSON null, sets items to null rather than an
            // empty list.
            if (jp.m() === JsonToken.START_ARRAY) {
                val collection: MutableCollection<Filter?> = ArrayList<Filter?>()
                // Each element is parsed where it stands; null elements from the mapper are kept
                // in the list.
                while (moengage.thread.H() != JsonToken.END_ARRAY) {
                    collection.add(filterObjectMapper.parse(jp))
                }
                // The list may hold nulls despite its declared element type, so callers must
                // tolerate null entries.
                instance.items = collection as ArrayList<Filter>?
            } else {
                instance.items = null
            }
        } else if ("popular" == fieldName) {
            // Explicit JSON null leaves popular null, which toFilterSegment treats as false.
            instance.popular = if (jp.m() !== JsonToken.VALUE_NULL) jp.u() else null
        } else if ("rich_filter_chips" == fieldName) {
            // Same array handling as items: a non-array value clears the field.
            if (jp.m() === JsonToken.START_ARRAY) {
                val collection: MutableList<RestGarsaFen?> = ArrayList<RestGarsaFen?>()
                while (moengage.thread.H() != JsonToken.END_ARRAY) {
                    collection.add(`RestFilterSegment$$JsonObjectMapper`.garsaFenObjectMapper.parse(jp))
                }
                instance.richFilterChips = collection
            } else {
                instance.richFilterChips = null
            }
        } else if ("title" == fieldName) {
            instance.title = moengage.thread.B(null)
        }
    }

    override fun serialize(`object`: RestFilterSegment, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.t()
        }
        val localItems = `object`.items
        if (localItems != null) {
            jg.h("items")
            jg.r()
            // Null entries are skipped on output, so a list holding nulls does not round-trip with
            // the same size.
            for (Filters in localItems) {
                if (Filters != null) {
                    filterObjectMapper.serialize(Filters, jg, true)
                }
            }
            jg.e()
        }
        // Absent booleans and titles are omitted, not written as null.
        `object`.popular?.let { jg.d("popular", it) }
        val localGarsaFen = `object`.richFilterChips
        if (localGarsaFen != null) {
            jg.h("rich_filter_chips")
            jg.r()
            for (GarsaFen in localGarsaFen) {
                if (GarsaFen != null) {
                    `RestFilterSegment$$JsonObjectMapper`.garsaFenObjectMapper.serialize(
                        GarsaFen, jg,
                        true
                    )
                }
            }
            jg.e()
        }
        `object`.title?.let { jg.v("title", it) }
        if (writeStartAndEnd) {
            jg.f()
        }
    }

    companion object {
        /**
         * Shared mappers for list elements, resolved once for the class.
         */
        private val filterObjectMapper: JsonMapper<Filter?> = LoganSquare.mapperFor(Filter::class.java)
        private val garsaFenObjectMapper: JsonMapper<RestGarsaFen?> =
            LoganSquare.mapperFor(RestGarsaFen::class.java)
    }
}

/*
 * Converts ResponseCartOverview to and from JSON through Jackson's streaming parser and generator,
 * in LoganSquare's mapper form. parse walks one JSON object and passes each field name to
 * parseField. parseField fills cart_overview itself and hands every other name to the Response
 * mapper. serialize writes cart_overview and then the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCartOverview

class `ResponseCartOverview$$JsonObjectMapper` : JsonMapper<ResponseCartOverview>() {
    override fun parse(jp: JsonParser): ResponseCartOverview? {
        val instance = ResponseCartOverview()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as an array or a JSON null, is skipped in full and
        // gives null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCartOverview, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "cart_overview" ->  {
                instance.cartOverview = restCartOverviewMapper.parse(jp)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCartOverview, jg: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.cartOverview != null) {
            jg.writeFieldName("cart_overview")
            restCartOverviewMapper.serialize(`object`.cartOverview, jg, true)
        }
        // Passing false keeps the Response mapper from opening a second object, so its fields land
        // after cart_overview inside this one.
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val restCartOverviewMapper = LoganSquare.mapperFor(RestCartOverview::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}

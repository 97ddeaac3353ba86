/*
 * Reads and writes RestPublicStat as JSON for LoganSquare, working on Jackson tokens directly.
 * parse walks the object's fields and hands each one to parseField. parseField fills action, title
 * and value, and passes every other name to the RootObject mapper. serialize writes the same three
 * keys and then lets the RootObject mapper add its fields into the same object. The nested action
 * is read and written through the RestAction mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

// LoganSquare finds this mapper by its class name.
class `RestPublicStat$$JsonObjectMapper` : JsonMapper<RestPublicStat>() {
    /**
     * Both mappers are looked up once, when the companion is initialized, and every call shares
     * them.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

        private val actionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestPublicStat? {
        val instance = RestPublicStat()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object yields null. Here skipChildren moves past a whole array,
        // and does nothing for a scalar or a JSON null.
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

    override fun parseField(instance: RestPublicStat, fieldName: String?, jp: JsonParser) {
        if ("action" == fieldName) {
            instance.action = actionMapper.parse(jp)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        } else if ("value" == fieldName) {
            instance.value = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestPublicStat, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.action != null) {
            jgen.writeFieldName("action")
            actionMapper.serialize(`object`.action, jgen, true)
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        if (`object`.value != null) {
            jgen.writeStringField("value", `object`.value)
        }
        // Passing false makes the RootObject mapper write its fields into the object opened above,
        // not into a new one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

/*
 * Converts RestExplanation to and from JSON with Jackson's streaming API. parse steps over the
 * object's fields and lets parseField store the three string fields. Any other key goes to the
 * RootObject mapper, so base class fields are read into the same instance. serialize writes the
 * non-null strings and then calls the RootObject mapper with false. The base fields therefore land
 * inside the same braces rather than in a nested object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestExplanation$$JsonObjectMapper` : JsonMapper<RestExplanation>() {
    private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)

    /**
     * Returns null when the stream is not at an object. An array input is consumed whole by
     * skipChildren, so the caller's stream stays aligned.
     */
    public override fun parse(jp: JsonParser): RestExplanation? {
        val instance = RestExplanation()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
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

    override fun parseField(instance: RestExplanation, fieldName: String?, jp: JsonParser) {
        if ("description" == fieldName) {
            // getValueAsString(null) stores null for JSON null or for an object or array value. A
            // number or boolean is kept as its text.
            instance.description = jp.getValueAsString(null)
        } else if ("icon_url" == fieldName) {
            instance.iconUrl = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestExplanation, generator: JsonGenerator, static: Boolean) {
        if (static) {
            generator.writeStartObject()
        }

        val lparamdescription = `object`.description
        if (lparamdescription != null) {
            generator.writeStringField("description", lparamdescription)
        }

        val lparamiconurl = `object`.iconUrl
        if (lparamiconurl != null) {
            generator.writeStringField("icon_url", lparamiconurl)
        }

        val lparamtitle = `object`.title
        if (lparamtitle != null) {
            generator.writeStringField("title", lparamtitle)
        }

        parentObjectMapper.serialize(`object`, generator, false)

        if (static) {
            generator.writeEndObject()
        }
    }
}

/*
 * Maps RestExtendedBadge to and from JSON. The badge goes to the RestBadge mapper, the three texts
 * to the RestText mapper and unknown keys to the RootObject mapper. The three mappers are looked
 * up once when this mapper is built and are reused for every call. parse walks the object's fields
 * through parseField. serialize writes each non-null nested value under its key and then the base
 * class fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestExtendedBadge$$JsonObjectMapper` : JsonMapper<RestExtendedBadge>() {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    private val textMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
    private val badgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)

    public override fun parse(jp: JsonParser): RestExtendedBadge? {
        val instance = RestExtendedBadge()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // After parseField, skipChildren passes over any object or array a handler did not read.
        // Nested mappers stop on their own END_OBJECT, so after them it does nothing.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestExtendedBadge, fieldName: String?, jp: JsonParser) {
        if ("badge" == fieldName) {
            instance.badge = badgeMapper.parse(jp)
        } else if ("footer" == fieldName) {
            instance.footerText = textMapper.parse(jp)
        } else if ("prefix" == fieldName) {
            instance.prefix = textMapper.parse(jp)
        } else if ("suffix" == fieldName) {
            instance.suffix = textMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestExtendedBadge, generator: JsonGenerator, static: Boolean) {
        if (static) {
            generator.writeStartObject()
        }

        val lparambadge = `object`.badge
        if (lparambadge != null) {
            // Nested values are written with true so their mapper emits its own braces, giving for
            // example "badge": {...} followed by the next key.
            generator.writeFieldName("badge")
            badgeMapper.serialize(lparambadge, generator, true)
        }

        val lparamfooter = `object`.footerText
        if (lparamfooter != null) {
            generator.writeFieldName("footer")
            textMapper.serialize(lparamfooter, generator, true)
        }

        val lparamprefix = `object`.prefix
        if (lparamprefix != null) {
            generator.writeFieldName("prefix")
            textMapper.serialize(lparamprefix, generator, true)
        }

        val lparamsuffix = `object`.suffix
        if (lparamsuffix != null) {
            generator.writeFieldName("suffix")
            textMapper.serialize(lparamsuffix, generator, true)
        }

        parentObjectMapper.serialize(`object`, generator, false)

        if (static) {
            generator.writeEndObject()
        }
    }
}

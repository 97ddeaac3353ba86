/*
 * Reads and writes the JSON form of RestPlusBenefitsExplanation using LoganSquare over Jackson's
 * streaming parser and generator. parse walks the keys of one object and hands each value to
 * parseField. parseField fills icon, title and descriptions by delegating to the RestIcon and
 * RestText mappers. serialize writes the same three keys back and leaves out any that are null.
 * The nested mappers are looked up once in the companion and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestPlusBenefitsExplanation$$JsonObjectMapper` : JsonMapper<RestPlusBenefitsExplanation>() {
    companion object {
        private val RESTTEXT_JSONOBJECTMAPPER: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
        private val RESTICON_JSONOBJECTMAPPER: JsonMapper<RestIcon> = LoganSquare.mapperFor(RestIcon::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestPlusBenefitsExplanation? {
        val instance = RestPlusBenefitsExplanation()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first token before the object check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any top-level value other than an object, including JSON null, is skipped whole and
        // yields null rather than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.text
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // An unknown key leaves the parser on its value. If that value is an object or array,
            // this jumps to its end so the loop resumes at the next key; for a scalar it does
            // nothing.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestPlusBenefitsExplanation, fieldName: String?, jp: JsonParser) {
        if ("icon" == fieldName) {
            instance.icon =
                RESTICON_JSONOBJECTMAPPER.parse(jp)
        } else if ("descriptions" == fieldName) {
            // A descriptions value that is not an array, such as JSON null, sets the field to null
            // instead of keeping an earlier value.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestText?> = ArrayList<RestText?>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    // Null elements are kept: a JSON null element parses to null, so [{...}, null]
                    // gives a two-item list.
                    val collection1Item: RestText? = RESTTEXT_JSONOBJECTMAPPER.parse(jp)
                    collection1.add(collection1Item)
                }
                instance.descriptions = collection1
            } else {
                instance.descriptions = null
            }
        } else if ("title" == fieldName) {
            instance.title =
                RESTTEXT_JSONOBJECTMAPPER.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestPlusBenefitsExplanation, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.icon != null) {
            jgen.writeFieldName("icon")
            RESTICON_JSONOBJECTMAPPER.serialize(instance.icon, jgen, true)
        }
        val lioinstancedescriptions = instance.descriptions
        if (lioinstancedescriptions != null) {
            jgen.writeFieldName("descriptions")
            jgen.writeStartArray()
            for (liodescriptionsElement in lioinstancedescriptions) {
                // Null elements are dropped on output, so a list parsed from [{...}, null] is
                // written back with one item.
                if (liodescriptionsElement != null) {
                    RESTTEXT_JSONOBJECTMAPPER.serialize(liodescriptionsElement, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.title != null) {
            jgen.writeFieldName("title")
            RESTTEXT_JSONOBJECTMAPPER.serialize(instance.title, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

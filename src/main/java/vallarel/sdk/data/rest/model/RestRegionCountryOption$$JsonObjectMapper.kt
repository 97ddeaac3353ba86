/*
 * Converts RestRegionCountryOption to and from JSON for LoganSquare. parseField matches five keys,
 * three of which differ from their property names, and forwards the rest to the RootObject mapper.
 * The nested action uses the RestAction mapper in both directions. serialize writes the same keys
 * in a fixed order and then appends the RootObject fields without a second pair of braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

// LoganSquare finds this mapper by its class name.
class `RestRegionCountryOption$$JsonObjectMapper` : JsonMapper<RestRegionCountryOption>() {
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val actionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    }

    /**
     * Input such as JSON null or a string yields null instead of an instance. The loop below stops
     * at the END_OBJECT that matches the START_OBJECT checked here.
     */
    override fun parse(jp: JsonParser): RestRegionCountryOption? {
        val instance = RestRegionCountryOption()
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

    override fun parseField(
        instance: RestRegionCountryOption,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("action" == fieldName) {
            instance.action = actionMapper.parse(jp)
        } else if ("selected_country_image_url" == fieldName) {
            // These keys fill properties with other names: selected_country_image_url goes to
            // selectedImageUrl, selected_country to selectedLabel, and selected_country_code to
            // selectedValue.
            instance.selectedImageUrl = jp.getValueAsString(null)
        } else if ("selected_country" == fieldName) {
            instance.selectedLabel = jp.getValueAsString(null)
        } else if ("selected_country_code" == fieldName) {
            instance.selectedValue = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestRegionCountryOption,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null fields are left out, so reading the output back leaves them at their default null.
        if (`object`.action != null) {
            jgen.writeFieldName("action")
            actionMapper.serialize(`object`.action, jgen, true)
        }
        if (`object`.selectedImageUrl != null) {
            jgen.writeStringField("selected_country_image_url", `object`.selectedImageUrl)
        }
        if (`object`.selectedLabel != null) {
            // selectedLabel is written under selected_country, the same key parseField reads it
            // from, so the value round-trips.
            jgen.writeStringField("selected_country", `object`.selectedLabel)
        }
        if (`object`.selectedValue != null) {
            jgen.writeStringField("selected_country_code", `object`.selectedValue)
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestAnimation, whose spec, colour and action values are nested objects handled
 * by their own mappers. parseField sends each known key to the matching mapper and passes any
 * other name to the RootObject mapper. serialize writes each non-null nested value, then lets the
 * parent mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor

class `RestAnimation$$JsonObjectMapper` : JsonMapper<RestAnimation>() {
    companion object {
        private val PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(RootObject::class.java)
        private val ANIMATIONSPEC_MAPPER = LoganSquare.mapperFor(RestAnimationSpec::class.java)
        /**
         * One colour mapper serves three fields, primary_color, secondary_color and shadow_color.
         */
        private val COLOR_MAPPER = LoganSquare.mapperFor(RestColor::class.java)
        private val ACTION_MAPPER = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestAnimation? {
        val instance = RestAnimation()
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
            // Nested mappers end on their own END_OBJECT, so this is a no-op after them. It skips
            // only values that nothing consumed.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAnimation?,
                            fieldName: String?,
                            jp: JsonParser) {
        // The JSON keys use snake_case and map to the camelCase properties, for example
        // animation_spec to animationSpec.
        when (fieldName) {
            "action" -> instance!!.action = ACTION_MAPPER.parse(jp)
            "animation_spec" -> instance!!.animationSpec = ANIMATIONSPEC_MAPPER.parse(jp)
            "primary_color" -> instance!!.primaryColor = COLOR_MAPPER.parse(jp)
            "secondary_color" -> instance!!.secondaryColor = COLOR_MAPPER.parse(jp)
            "shadow_color" -> instance!!.shadowColor = COLOR_MAPPER.parse(jp)
            else -> PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestAnimation,
                           jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`.action != null) {
            jgen!!.writeFieldName("action")
            ACTION_MAPPER.serialize(`object`.action, jgen, true)
        }
        if (`object`.animationSpec != null) {
            jgen!!.writeFieldName("animation_spec")
            ANIMATIONSPEC_MAPPER.serialize(`object`.animationSpec, jgen, true)
        }
        if (`object`.primaryColor != null) {
            jgen!!.writeFieldName("primary_color")
            COLOR_MAPPER.serialize(`object`.primaryColor, jgen, true)
        }
        if (`object`.secondaryColor != null) {
            jgen!!.writeFieldName("secondary_color")
            COLOR_MAPPER.serialize(`object`.secondaryColor, jgen, true)
        }
        if (`object`.shadowColor != null) {
            jgen!!.writeFieldName("shadow_color")
            COLOR_MAPPER.serialize(`object`.shadowColor, jgen, true)
        }
        // Parent fields are written after the animation's own fields and inside the same object,
        // since writeStartAndEnd is false here.
        PARENT_OBJECT_MAPPER.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}

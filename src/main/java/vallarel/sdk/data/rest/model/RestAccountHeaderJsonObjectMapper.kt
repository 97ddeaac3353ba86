/*
 * Reads and writes RestAccountHeader JSON with Jackson's streaming API. The action, header_button
 * and avatar objects go to the mappers LoganSquare supplies for their types. parse steps into one
 * object and gives each key to parseField. serialize writes each non-null property, nesting the
 * three object properties as complete objects. No parent mapper is involved, so unknown keys are
 * dropped on parse and nothing extra is written on serialize.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestAccountHeader$$JsonObjectMapper` : JsonMapper<RestAccountHeader> (){
    /**
     * The three nested mappers are fetched once when this mapper is built and reused for every
     * parse and serialize.
     */
    private val restHeaderButtonMapper: JsonMapper<RestHeaderButton> = LoganSquare.mapperFor(RestHeaderButton::class.java)
    private val restIconMapper: JsonMapper<RestIcon> = LoganSquare.mapperFor(RestIcon::class.java)
    private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    override fun parse(jsonParser: JsonParser): RestAccountHeader? {
        val instance = RestAccountHeader()
        if (jsonParser.currentToken == null) {
           jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A top-level null or non-object gives null, which toAccountOverview then treats as a
            // missing header.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
           jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
           // Discards any nested value that parseField left unread, such as an object under an
           // unknown key.
           jsonParser.skipChildren()
        }
        return instance
    }
    /**
     * Keys not listed fall through with no effect, and the caller's skipChildren then discards
     * their value.
     */
    override fun parseField(instance: RestAccountHeader, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
           // The nested mapper starts on the value token, so a JSON null here makes it return
           // null.
           instance.action = restActionMapper.parse(jsonParser)
            return
        } else if ("button_text" == fieldName) {
           instance.actionText = jsonParser.getValueAsString(null)
            return
        } else if ("description" == fieldName) {
           instance.description = jsonParser.getValueAsString(null)
            return
        } else if ("header_button" == fieldName) {
           instance.headerButton = restHeaderButtonMapper.parse(jsonParser)
            return
        } else if ("avatar" == fieldName) {
           instance.imageUrl = restIconMapper.parse(jsonParser)
            return
        } else if ("subtitle" == fieldName) {
           instance.subtitle = jsonParser.getValueAsString(null)
            return
        } else if ("title" == fieldName) {
           instance.title = jsonParser.getValueAsString(null)
            return
        } else if ("logged_in" == fieldName) {
           // A JSON null keeps userLoggedIn null. Other values go through getValueAsBoolean, which
           // gives false for anything it cannot read as true, so the string "yes" leads to the
           // logged-out branch.
           instance.userLoggedIn = (if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null)
            return
        }
    }
    override fun serialize(instance: RestAccountHeader, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            // true makes the nested mapper write its own braces, since only the field name was
            // written here.
            restActionMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.actionText != null) {
            jsonGenerator.writeStringField("button_text", instance.actionText)
        }
        if (instance.description != null) {
            jsonGenerator.writeStringField("description", instance.description)
        }
        if (instance.headerButton != null) {
            jsonGenerator.writeFieldName("header_button")
            restHeaderButtonMapper.serialize(instance.headerButton, jsonGenerator, true)
        }
        if (instance.imageUrl != null) {
            jsonGenerator.writeFieldName("avatar")
            restIconMapper.serialize(instance.imageUrl, jsonGenerator, true)
        }
        if (instance.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", instance.subtitle)
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title)
        }
        if (instance.userLoggedIn != null) {
            jsonGenerator.writeBooleanField("logged_in", instance.userLoggedIn!!)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads a JSON object into RestSkuOfferingInstallmentsInfo and writes one back, delegating title
 * to the RestText mapper and action to the RestAction mapper. Field names other than title and
 * action match no branch in parseField and are stepped over by skipChildren in parse. serialize
 * writes action before title and leaves out whichever is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestSkuOfferingInstallmentsInfo$$JsonObjectMapper` : JsonMapper<RestSkuOfferingInstallmentsInfo>() {
    companion object {
        private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor<RestText>(RestText::class.java)

        private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor<RestAction>(RestAction::class.java)
    }

    override fun parse(parser: JsonParser?): RestSkuOfferingInstallmentsInfo? {
        val instance = RestSkuOfferingInstallmentsInfo()
        if (parser?.currentToken == null) {
            parser?.nextToken()
        }

        // Anything but an object is skipped and gives null.
        if (parser?.currentToken != JsonToken.START_OBJECT) {
            parser?.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips whatever a field's value left unread, which for an ignored nested object is
            // its whole subtree.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSkuOfferingInstallmentsInfo?, fieldName: String?, parser: JsonParser?) {
        when {
            "action" == fieldName -> instance?.action = restActionMapper.parse(parser)

            "title" == fieldName -> instance?.title = restTextMapper.parse(parser)
        }
    }

    override fun serialize(`object`: RestSkuOfferingInstallmentsInfo?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator?.writeStartObject()
        }

        `object`?.action?.let {
            generator?.writeFieldName("action")
            // true lets the nested mapper write its own braces, since only the field name was
            // emitted here.
            restActionMapper.serialize(`object`.action, generator, true)
        }
        `object`?.title?.let {
            generator?.writeFieldName("title")
            restTextMapper.serialize(`object`.title, generator, true)
        }

        if (writeStartAndEnd) {
            generator?.writeEndObject()
        }
    }
}

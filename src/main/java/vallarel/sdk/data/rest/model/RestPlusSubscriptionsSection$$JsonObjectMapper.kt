/*
 * Maps the plus subscriptions section between JSON and RestPlusSubscriptionsSection using
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField, which fills the matching property and passes nested objects to the mappers
 * held in the companion. serialize writes the same keys back and leaves out null properties. The
 * JSON keys differ from the property names, so "clear" and "selections" must stay paired with
 * declineAllSubscriptions and subscriptions, both here and in the model's annotations.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestText

/**
 * Json mapper for [RestPlusSubscriptionsSection]
 */
class `RestPlusSubscriptionsSection$$JsonObjectMapper` : JsonMapper<RestPlusSubscriptionsSection>() {

    override fun parse(jp: JsonParser): RestPlusSubscriptionsSection? {
        val instance = RestPlusSubscriptionsSection()
        // A fresh parser has no current token yet, so it advances once before checking for the
        // opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, including a JSON null, is skipped and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips whatever parseField left unread, so an unknown key with an object or array
            // value does not derail the loop.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestPlusSubscriptionsSection?, fieldName: String?, jp: JsonParser) {
        when {
            "clear" == fieldName -> instance?.declineAllSubscriptions = declineAllMapper.parse(jp)
            "selections" == fieldName -> {
                // A value that is not an array, such as null, leaves subscriptions null rather
                // than an empty list.
                instance?.subscriptions = if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection = mutableListOf<RestPlusSubscription?>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Entries for which the nested mapper returns null are kept as null list
                        // elements.
                        collection.add(subscriptionMapper.parse(jp))
                    }
                    collection
                } else {
                    null
                }
            }
            "terms" == fieldName -> instance?.terms = textMapper.parse(jp)
            "title" == fieldName -> instance?.title = textMapper.parse(jp)
        }
    }

    /**
     * When writeStartAndEnd is false the caller writes the surrounding braces, so this output can
     * be embedded in another object.
     */
    override fun serialize(`object`: RestPlusSubscriptionsSection?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        `object`?.let {
            if (it.declineAllSubscriptions != null) {
                jgen.writeFieldName("clear")
                declineAllMapper.serialize(it.declineAllSubscriptions, jgen, true)
            }
            if (it.subscriptions != null) {
                jgen.writeFieldName("selections")
                jgen.writeStartArray()

                for (element in it.subscriptions!!) {
                    // Null entries are dropped, so a parsed list [obj, null] serializes back as a
                    // single element.
                    if (element != null) {
                        subscriptionMapper.serialize(element, jgen, true)
                    }
                }
                jgen.writeEndArray()
            }
            if (it.terms != null) {
                jgen.writeFieldName("terms")
                textMapper.serialize(it.terms, jgen, true)
            }
            if (it.title != null) {
                jgen.writeFieldName("title")
                textMapper.serialize(it.title, jgen, true)
            }
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    /**
     * The nested mappers are looked up once and then reused.
     */
    private companion object {
        val textMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
        val declineAllMapper: JsonMapper<RestDeclineAllPlusSubscriptions> = LoganSquare.mapperFor(RestDeclineAllPlusSubscriptions::class.java)
        val subscriptionMapper: JsonMapper<RestPlusSubscription> = LoganSquare.mapperFor(RestPlusSubscription::class.java)
    }
}

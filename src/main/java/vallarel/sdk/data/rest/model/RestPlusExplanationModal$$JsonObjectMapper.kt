/*
 * Maps RestPlusExplanationModal to and from JSON. parse runs the key loop, and parseField fills
 * the modal's six keys, handing any other key to the RootObject mapper. serialize writes the
 * non-null fields of the modal, then the parent's fields, into the same object. String fields are
 * read with getValueAsString, so scalar values of other types arrive as text. The benefit_list
 * array keeps null entries when read but drops them when written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `RestPlusExplanationModal$$JsonObjectMapper` : JsonMapper<RestPlusExplanationModal>() {
    companion object {
        private val PARENT_OBJECT_MAPPER: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestPlusExplanationModal? {
        val instance = RestPlusExplanationModal()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object input, including a top-level JSON null, is skipped and returns null
            // instead of a partly filled modal.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getText()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any object or array value that parseField did not consume, so the next
            // nextToken lands on a key.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestPlusExplanationModal, fieldName: String?, jp: JsonParser) {
        if ("benefit_list" == fieldName) {
            // Only an array sets benefitList. Any other value, including JSON null, sets it to
            // null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<String?> = ArrayList<String?>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    // A JSON null element adds null, and numbers and booleans are added as text,
                    // so ["a", 1, null] becomes ["a", "1", null].
                    val collection1Item: String? = jp.getValueAsString(null as String?)
                    collection1.add(collection1Item)
                }
                instance.benefitList = collection1
            } else {
                instance.benefitList = null
            }
        } else if ("header" == fieldName) {
            instance.header = jp.getValueAsString(null as String?)
        } else if ("icon_url" == fieldName) {
            instance.iconUrl = jp.getValueAsString(null as String?)
        } else if ("monthly_subscription_description" == fieldName) {
            instance.monthlySubscriptionDescription = jp.getValueAsString(null as String?)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null as String?)
        } else if ("action_text" == fieldName) {
            instance.actionText = jp.getValueAsString(null as String?)
        } else {
            // Keys not listed above go to the RootObject mapper so inherited fields are still
            // read.
            PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestPlusExplanationModal, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lioinstancebenefitList = instance.benefitList
        if (lioinstancebenefitList != null) {
            jgen.writeFieldName("benefit_list")
            jgen.writeStartArray()
            for (liobenefitListElement in lioinstancebenefitList) {
                // Null entries are skipped, so a list read as ["a", null] is written as ["a"].
                if (liobenefitListElement != null) {
                    jgen.writeString(liobenefitListElement)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.header != null) {
            jgen.writeStringField("header", instance.header)
        }
        if (instance.iconUrl != null) {
            jgen.writeStringField("icon_url", instance.iconUrl)
        }
        if (instance.monthlySubscriptionDescription != null) {
            jgen.writeStringField(
                "monthly_subscription_description",
                instance.monthlySubscriptionDescription
            )
        }
        if (instance.title != null) {
            jgen.writeStringField("title", instance.title)
        }
        if (instance.actionText != null) {
            jgen.writeStringField("action_text", instance.actionText)
        }
        // Written with false so the RootObject fields land inside this object after the modal's
        // own keys.
        PARENT_OBJECT_MAPPER.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

/*
 * Maps Notification to and from JSON. Eleven keys are handled here, and the nested sku, snapshot
 * and user objects go to their own LoganSquare mappers. Any other key falls through to the
 * BaseObject mapper. serialize writes the non-null own fields in a fixed order, then has the
 * BaseObject mapper add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Notification$$JsonObjectMapper` : JsonMapper<Notification>() {
    companion object {
        /**
         * One mapper per referenced type, shared by every Notification parse and serialize call.
         */
        private val parentObjectMapper= LoganSquare.mapperFor(BaseObject::class.java!!)
        private val skuMapper= LoganSquare.mapperFor(Sku::class.java!!)
        private val userMapper= LoganSquare.mapperFor(User::class.java!!)
        private val snapshotMapper= LoganSquare.mapperFor(Snapshot::class.java!!)
    }


    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Notification? {
        val instance = Notification()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This leaves the parser on the last token of the value just handled. Because of that,
            // an unknown key holding an object or array does not push the next nextToken off a
            // key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Notification, fieldName: String, jsonParser: JsonParser) {
        if ("aggregated" == fieldName) {
            // The VALUE_NULL check keeps JSON null as null, where valueAsBoolean would give false
            // and valueAsLong or valueAsInt would give 0. So "eventable_id": null stays null and
            // 42 becomes 42L, and the same guard recurs for every boolean and number below.
            instance.aggregated=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null)
        } else if ("etype" == fieldName) {
            instance.etype=(jsonParser.getValueAsString(null))
        } else if ("eventable_id" == fieldName) {
            instance.eventableId=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null)
        } else if ("eventable_name" == fieldName) {
            instance.eventableName=(jsonParser.getValueAsString(null))
        } else if ("question_id" == fieldName) {
            instance.questionId=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null)
        } else if ("review_rating" == fieldName) {
            instance.reviewRating=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null)
        } else if ("sku" == fieldName) {
            // A nested mapper starts on the value's first token. JSON null or a scalar there
            // yields null, while an object is read up to its END_OBJECT.
            instance.sku=(skuMapper.parse(jsonParser))
        } else if ("nesting_level" == fieldName) {
            instance.nestingLevel=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null)
        } else if ("snapshot" == fieldName) {
            instance.snapshot=(snapshotMapper.parse(jsonParser))
        } else if ("user" == fieldName) {
            instance.user=(userMapper.parse(jsonParser))
        } else if ("is_viewed" == fieldName) {
            instance.isViewed=(if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null)
        } else {
            // Every key not matched above goes to the BaseObject mapper, which decides whether it
            // is read or ignored.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Notification, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.aggregated != null) {
            // Null fields are left out of the output rather than written as JSON null.
            jsonGenerator.writeBooleanField("aggregated", `object`.aggregated!!)
        }
        if (`object`.etype != null) {
            jsonGenerator.writeStringField("etype", `object`.etype)
        }
        if (`object`.eventableId != null) {
            jsonGenerator.writeNumberField("eventable_id", `object`.eventableId!!)
        }
        if (`object`.eventableName != null) {
            jsonGenerator.writeStringField("eventable_name", `object`.eventableName)
        }
        if (`object`.questionId != null) {
            jsonGenerator.writeNumberField("question_id", `object`.questionId!!)
        }
        if (`object`.reviewRating != null) {
            jsonGenerator.writeNumberField("review_rating", `object`.reviewRating!!)
        }
        if (`object`.sku != null) {
            // The key is written here and the nested mapper is called with writeStartAndEnd true,
            // so it writes the braces of the nested object.
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(`object`.sku, jsonGenerator, true)
        }
        if (`object`.nestingLevel != null) {
            jsonGenerator.writeNumberField("nesting_level", `object`.nestingLevel!!)
        }
        if (`object`.snapshot != null) {
            jsonGenerator.writeFieldName("snapshot")
            snapshotMapper.serialize(`object`.snapshot, jsonGenerator, true)
        }
        if (`object`.user != null) {
            jsonGenerator.writeFieldName("user")
            userMapper.serialize(`object`.user, jsonGenerator, true)
        }
        if (`object`.isViewed != null) {
            jsonGenerator.writeBooleanField("is_viewed", `object`.isViewed!!)
        }
        // Passing false makes the BaseObject mapper write into the object already open here
        // instead of starting a new one, so base fields follow the Notification fields.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBargainInfo$$JsonObjectMapper` : JsonMapper<RestBargainInfo>() {
    override fun parse(jsonParser: JsonParser): RestBargainInfo? {
        val instance = RestBargainInfo()
        // Moves the parser onto its first token when it has not been advanced yet.
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        // A value that is not an object is skipped and null returned.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            // Skips any unconsumed nested structure so the loop resumes at the next field name.
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(
            objectInstance: RestBargainInfo,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("description" == fieldName) {
            objectInstance.description = jsonParser.B(null)
        } else if ("item_id" == fieldName) {
            objectInstance.itemId = jsonParser.B(null)
        } else if ("max_offer" == fieldName) {
            // An explicit JSON null leaves the offer null instead of reading a number, so
            // toBargainInfo can treat it as missing.
            objectInstance.maxOffer =
                    if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.w() else null
        } else if ("min_offer" == fieldName) {
            objectInstance.minOffer =
                    if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.w() else null
        } else if ("title" == fieldName) {
            objectInstance.title = jsonParser.B(null)
        } else {
            // Fields not declared here are handed to the RootObject mapper.
            parentObjectMapper.parseField(
                    objectInstance,
                    fieldName,
                    jsonParser
            )
        }
    }

    override fun serialize(
            `object`: RestBargainInfo,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.t()
        }
        if (`object`.description != null) {
            jsonGenerator.v("description", `object`.description)
        }
        if (`object`.itemId != null) {
            jsonGenerator.v("item_id", `object`.itemId)
        }
        // Offers are written only when set; the null check makes the non-null assertion hold.
        if (`object`.maxOffer != null) {
            jsonGenerator.o("max_offer", `object`.maxOffer!!)
        }
        if (`object`.minOffer != null) {
            jsonGenerator.o("min_offer", `object`.minOffer!!)
        }
        if (`object`.title != null) {
            jsonGenerator.v("title", `object`.title)
        }
        // Writes RootObject fields inside the current object, hence no extra start and end.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
    }
}

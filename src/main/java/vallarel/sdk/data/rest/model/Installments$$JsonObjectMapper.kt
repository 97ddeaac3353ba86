package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Installments$$JsonObjectMapper` : JsonMapper<Installments>() {
    private val parentObjectMapper = LoganSquare.mapperFor(
        RootObject::class.java
    )

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Installments? {
        val instance = Installments()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() !== JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.H() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Installments?, fieldName: String?, jsonParser: JsonParser) {
        if ("amount" == fieldName) {
            instance!!.amount = jsonParser.w()
        } else if ("count" == fieldName) {
            instance!!.count = jsonParser.z()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: Installments,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.t()
        }
        // Both fields are always written, even at their zero defaults, since they cannot be null.
        generator.n("amount", `object`.amount)
        generator.p("count", `object`.count)
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}

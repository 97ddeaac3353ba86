package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AdjustmentsDiscount$$JsonObjectMapper` : JsonMapper<AdjustmentsDiscount>() {
    override fun parse(jsonParser: JsonParser): AdjustmentsDiscount? {
        val instance = AdjustmentsDiscount()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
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

    /**
     * Amount is read as a number only when it is not JSON null, so an explicit null leaves it null
     * instead of failing.
     */
    override fun parseField(instance: AdjustmentsDiscount, fieldName: String?, jsonParser: JsonParser) {
        when(fieldName) {
            "amount"      -> instance.amount      = if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.w() else null
            "description" -> instance.description = jsonParser.B(null)
            "label"       -> instance.label       = jsonParser.B(null)
            "sign"        -> instance.sign        = jsonParser.B(null)
            else          -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * The object start and end are written only when asked, so a subclass mapper can embed these
     * fields in its own object.
     */
    override fun serialize(instance: AdjustmentsDiscount, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) { jsonGenerator.t() }
        if (instance.amount != null) {
            // The null check above makes the non-null assertion hold.
            jsonGenerator.n("amount", instance.amount!!)
        }
        if (instance.description != null) {
            jsonGenerator.v("description", instance.description)
        }
        if (instance.label != null) {
            jsonGenerator.v("label", instance.label)
        }
        if (instance.sign != null) {
            jsonGenerator.v("sign", instance.sign)
        }
        // Passes false so the parent adds its fields without opening another object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) { jsonGenerator.f() }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<BaseObject>(BaseObject::class.java)
    }
}

/*
 * Reads and writes RestStorePickupInfo as JSON through Jackson's streaming parser and generator.
 * parse walks the fields of one object and hands each to parseField. parseField fills the four own
 * fields and passes every other name to the RootObject mapper. serialize writes the non-null own
 * fields and then has the parent mapper write its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name
class `RestStorePickupInfo$$JsonObjectMapper` : JsonMapper<RestStorePickupInfo>() {

    /**
     * Mappers are looked up once when the class loads and are shared by every call.
     */
    companion object {
        private val parentObjectMapper : JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val detailsMapper: JsonMapper<RestStorePickupDetails> =
            LoganSquare.mapperFor(RestStorePickupDetails::class.java)
        
        private val filtersMapper: JsonMapper<Filters> =
            LoganSquare.mapperFor(Filters::class.java)
    }

    override fun parse(parser: JsonParser): RestStorePickupInfo? {
        val obj = RestStorePickupInfo()
        // Before the first read of a stream the parser has no current token, so it is advanced
        // onto the value.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any non-object value, such as an array or null, is skipped whole and yields null rather
        // than an empty object.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass lands on a field name, then steps onto its value before parseField reads it.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(obj, fieldName, parser)
            // If parseField did not consume a nested object or array, this skips the rest of it so
            // the next token is the next field name.
            parser.skipChildren()
        }
        return obj
    }

    override fun parseField(
        obj: RestStorePickupInfo,
        fieldName: String,
        parser: JsonParser
    ) {
        if("details" == fieldName){
            obj.details = detailsMapper.parse(parser)
        }else if("details_button_title" == fieldName){
            // The null default is used when the value has no string form, such as JSON null or an
            // object.
            obj.detailsButtonTitle = parser.getValueAsString(null)
        }else if("filters" == fieldName){
            obj.filters = filtersMapper.parse(parser)
        }else if("header" == fieldName){
            obj.header = parser.getValueAsString(null)
        }else{
            // Names that match no own field go to the RootObject mapper, so inherited fields are
            // read from the same JSON object.
            parentObjectMapper.parseField(obj, fieldName, parser)
        }
    }

    override fun serialize(
        obj: RestStorePickupInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if(writeStartAndEnd){
            generator.writeStartObject()
        }
        if(obj.details != null){
            generator.writeFieldName("details")
            detailsMapper.serialize(obj.details, generator, true)
        }
        if(obj.detailsButtonTitle != null){
            generator.writeStringField("details_button_title", obj.detailsButtonTitle)
        }
        if(obj.filters != null){
            generator.writeFieldName("filters")
            filtersMapper.serialize(obj.filters, generator, true)
        }
        if(obj.header != null){
            generator.writeStringField("header", obj.header)
        }
        // Passing false lets the parent add its fields inside this object without opening or
        // closing another one.
        parentObjectMapper.serialize(obj, generator, false)
        if(writeStartAndEnd){
            generator.writeEndObject()
        }
    }
}

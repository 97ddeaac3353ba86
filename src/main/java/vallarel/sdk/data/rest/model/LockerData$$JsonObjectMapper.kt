/*
 * Reads and writes LockerData JSON. It handles uid and the nested pieces object itself and passes
 * every other key to the RootObject mapper. parse walks the object field by field through
 * parseField. serialize writes this class's non-null fields, then lets the RootObject mapper add
 * its own fields to the same object. Both helper mappers are looked up once through LoganSquare in
 * the companion and shared by all calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerData$$JsonObjectMapper` : JsonMapper<LockerData>() {

    override fun parse(parser: JsonParser): LockerData? {
        val instance = LockerData()
        if (parser.currentToken == null) parser.nextToken()
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LockerData?, fieldName: String, parser: JsonParser) {
        // pieces is parsed by the LockerPieces mapper, which returns null when the value is not an
        // object.
        when {
            "pieces" == fieldName -> instance!!.pieces = lockerPiecesMapper.parse(parser)
            "uid" == fieldName -> instance!!.uid = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: LockerData, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()
        // The nested mapper gets true so that pieces is written as its own object under the
        // "pieces" key.
        if (`object`.pieces != null) {
            generator.writeFieldName("pieces")
            lockerPiecesMapper.serialize(`object`.pieces, generator, true)
        }
        if (`object`.uid != null) {
            generator.writeStringField("uid", `object`.uid)
        }
        // Passing false stops the parent from opening or closing an object of its own, so its
        // fields end up inside this one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) generator.writeEndObject()
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val lockerPiecesMapper: JsonMapper<LockerPieces> = LoganSquare.mapperFor(LockerPieces::class.java)
    }
}

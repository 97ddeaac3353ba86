package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `ImageUploadRequest$$JsonObjectMapper` : JsonMapper<ImageUploadRequest>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ImageUploadRequest? {
        // Returns null without reading fields when the current value is not an object.
        val instance = ImageUploadRequest()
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
    override fun parseField(
        instance: ImageUploadRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // An explicit JSON null leaves destroy null instead of reading it as false.
        if ("_destroy" == fieldName) {
            instance.destroy =
                if (jsonParser.m() == JsonToken.VALUE_NULL) null else jsonParser.u()
        } else if ("filename" == fieldName) {
            instance.filename = jsonParser.B(null)
        } else if ("id" == fieldName) {
            // An explicit JSON null leaves id null instead of forcing it to 0.
            instance.id =
                if (jsonParser.m() == JsonToken.VALUE_NULL) null else jsonParser.A()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: ImageUploadRequest,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.t()
        }
        // Absent values are skipped, so a request with only id set writes just "id" plus the
        // parent fields.
        if (`object`.destroy != null) {
            generator.d("_destroy", `object`.destroy!!)
        }
        if (`object`.filename != null) {
            generator.v("filename", `object`.filename)
        }
        if (`object`.id != null) {
            generator.q("id", `object`.id!!)
        }
        // Parent fields are appended inside this object, so the parent must not write its own
        // braces.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}

/*
 * Converts BaseObject to and from JSON. The field objectId appears under the key "id", and any
 * other key is passed to the RootObject mapper. serialize always writes "id" and then has the
 * RootObject mapper add its fields to the same object, with no braces of its own.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class BaseObject$$JsonObjectMapper
        extends JsonMapper<BaseObject> {
    private static final JsonMapper<RootObject> parentObjectMapper =
            LoganSquare.mapperFor(RootObject.class);

    @Override
    public BaseObject parse(JsonParser jsonParser) throws IOException {
        // A new instance starts with id -1, so JSON without "id" leaves the object unset in the
        // isUnset sense.
        BaseObject instance = new BaseObject();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each key is handed to parseField with its value current, and any nested value left
        // unread is skipped.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BaseObject instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // Reads "id" as a long; a JSON null here is mapped to -1.
            instance.objectId = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL
                    ? -1 : jsonParser.getValueAsLong();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BaseObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // objectId is a primitive long with no null, so "id" is always written, even as -1.
        jsonGenerator.writeNumberField("id", object.objectId);
        // False keeps the parent's fields inside the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

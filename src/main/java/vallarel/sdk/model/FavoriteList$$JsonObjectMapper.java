/*
 * Reads and writes FavoriteList objects as JSON, one field at a time through Jackson. parse loops
 * over the object and dispatches each name to parseField. Unknown names reach the BaseObject
 * mapper. serialize writes the three list fields and then BaseObject's fields into the same
 * object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class FavoriteList$$JsonObjectMapper extends JsonMapper<FavoriteList> {
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

    @Override
    public FavoriteList parse(com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        FavoriteList instance = new FavoriteList();
        if (jsonParser2.getCurrentToken() == null) {
            // This covers a parser that has not been advanced; once on a token, only an object
            // start lets parsing go on, and anything else returns null.
            jsonParser2.nextToken();
        }
        if (jsonParser2.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser2.skipChildren();
            return null;
        }
        while (jsonParser2.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser2.getCurrentName();
            jsonParser2.nextToken();
            parseField(instance, fieldName, jsonParser2);
            jsonParser2.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FavoriteList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser2) throws IOException {
        if ("category_id".equals(fieldName)) {
            // getValueAsInt yields 0 for a null or non-numeric category, the same value the
            // constructor uses.
            instance.categoryId = jsonParser2.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser2.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser2.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser2);
        }
    }

    @Override
    public void serialize(FavoriteList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator2, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator2.writeStartObject();
        }
        // category_id is always written, even when 0. Name and type are omitted only when null, so
        // "" is written as an empty string.
        jsonGenerator2.writeNumberField("category_id", object.categoryId);
        if (object.name != null) {
            jsonGenerator2.writeStringField("name", object.name);
        }
        if (object.type != null) {
            jsonGenerator2.writeStringField("type", object.type);
        }
        // false suppresses a second start and end, so BaseObject's fields join this object.
        parentObjectMapper.serialize(object, jsonGenerator2, false);
        if (writeStartAndEnd) {
            jsonGenerator2.writeEndObject();
        }
    }
}

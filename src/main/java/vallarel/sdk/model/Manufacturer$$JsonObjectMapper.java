/*
 * Maps Manufacturer objects to and from JSON for LoganSquare using Jackson's streaming API. parse
 * reads one object field by field through parseField, which sets name and imageUrl and passes any
 * other field to the BaseObject mapper. serialize writes the two strings when they are non-null,
 * then adds the BaseObject fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Manufacturer$$JsonObjectMapper extends JsonMapper<Manufacturer> {
    /**
     * The parent mapper is for BaseObject, not RootObject, matching the class that Manufacturer
     * extends.
     */
    private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

    @Override
    public Manufacturer parse(JsonParser jsonParser) throws IOException {
        Manufacturer instance = new Manufacturer();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Manufacturer instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("image_url".equals(fieldName)) {
            // getValueAsString(null) turns a JSON null into a null field, replacing the empty
            // default set by the constructor.
            instance.imageUrl = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Manufacturer object, JsonGenerator generator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.imageUrl != null) {
            generator.writeStringField("image_url", object.imageUrl);
        }

        if (object.name != null) {
            generator.writeStringField("name", object.name);
        }

        // Passing false keeps the parent's fields inside this object.
        parentObjectMapper.serialize(object, generator, false);

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}

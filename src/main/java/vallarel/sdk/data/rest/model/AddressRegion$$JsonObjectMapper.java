/*
 * LoganSquare mapper for AddressRegion that reads and writes its single name field. Every other
 * key on input, and the rest of the output, is left to the BaseObject mapper. parse accepts only a
 * JSON object and returns null for any other value.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AddressRegion$$JsonObjectMapper extends JsonMapper<AddressRegion> {
	private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

    @Override
    public AddressRegion parse(JsonParser jsonParser) throws IOException {
		AddressRegion instance = new AddressRegion();
		if (jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// A non-object value, such as a JSON null, yields null after skipChildren steps over it.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested value that parseField did not consume, so the loop stays on key
			// boundaries.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AddressRegion instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("name".equals(fieldName)) {
            // A JSON null sets name to null, overriding the empty string set by the constructor.
            instance.name = jsonParser.getValueAsString(null);
        } else { parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(AddressRegion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
        // An empty name is still written; only a null name is left out.
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        // The parent's fields are written into this same object, since the braces are handled only
        // by this method.
        parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}

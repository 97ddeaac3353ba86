/*
 * Converts JSON objects to and from BlpCountry instances using Jackson's streaming parser and
 * generator. parseField fills the six country fields by key and hands any other key to the
 * BaseObject mapper. serialize writes the same keys, then lets that mapper add the inherited
 * fields to the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BlpCountry$$JsonObjectMapper extends JsonMapper<BlpCountry> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  @Override
  public BlpCountry parse(JsonParser jsonParser) throws IOException {
    BlpCountry instance = new BlpCountry();
    // A parser that has not been advanced has no current token, so it is stepped onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar is skipped whole and gives null instead of a default country.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this moves past its
      // end so the next nextToken reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BlpCountry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A JSON null for code, label or name stores null over the empty-string default. lat, lng
      // and default fall back to 0.0 or false through Jackson's lenient getters.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("default".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsBoolean();
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsDouble();
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsDouble();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BlpCountry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, while the flag and both coordinates are always written.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeBooleanField("default", object.isDefault);
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    jsonGenerator.writeNumberField("lat", object.lat);
    jsonGenerator.writeNumberField("lng", object.lng);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

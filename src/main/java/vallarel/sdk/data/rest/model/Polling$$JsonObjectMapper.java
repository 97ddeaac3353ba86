/*
 * Converts Polling objects to and from JSON with Jackson's streaming API for LoganSquare. parse
 * walks one JSON object and hands each field to parseField, which fills active, intervalMs and
 * maxRetries and passes other names to the RootObject mapper; serialize writes those three fields,
 * then the RootObject fields.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Polling$$JsonObjectMapper extends JsonMapper<Polling> {
  /**
   * Shared mapper for the inherited RootObject fields, used in both directions.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public Polling parse(JsonParser jsonParser) throws IOException {
    Polling instance = new Polling();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content parseField left unread, such as an unknown object, so the next loop
      // step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Polling instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getValueAsBoolean();
    } else if ("interval_ms".equals(fieldName)) {
      instance.intervalMs = jsonParser.getValueAsInt();
    } else if ("max_retries".equals(fieldName)) {
      instance.maxRetries = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Polling object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("active", object.active);
    jsonGenerator.writeNumberField("interval_ms", object.intervalMs);
    jsonGenerator.writeNumberField("max_retries", object.maxRetries);
    // Passes false because this object is already open, so parent fields join it rather than a
    // nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

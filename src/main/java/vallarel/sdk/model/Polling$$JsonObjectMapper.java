/*
 * Reads and writes Polling as JSON, mapping active, interval_ms and max_retries and leaving other
 * keys to the RootObject mapper. parse loops over one object's fields and calls parseField for
 * each. serialize writes the three values and then the parent's fields into the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class Polling$$JsonObjectMapper extends JsonMapper<Polling> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public Polling parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Polling instance = new Polling();
    // A parser that has not yet read a token is advanced once, so the start of the object can be
    // checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any nested object or array the handler did not consume, keeping
      // the loop positioned for the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Polling instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      instance.active = jsonParser.getValueAsBoolean();
    } else if ("interval_ms".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, for example a JSON null or an
      // object.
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
    // All three are primitives, so they are written every time, zeros included.
    jsonGenerator.writeBooleanField("active", object.active);
    jsonGenerator.writeNumberField("interval_ms", object.intervalMs);
    jsonGenerator.writeNumberField("max_retries", object.maxRetries);

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

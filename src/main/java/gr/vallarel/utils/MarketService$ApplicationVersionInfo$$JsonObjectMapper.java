/*
 * A LoganSquare JsonMapper that reads and writes MarketService.ApplicationVersionInfo as a flat
 * JSON object. parse checks that it is positioned on an object, then hands each key and its value
 * to parseField. parseField copies the five known keys into the instance and ignores all others.
 * serialize writes the same keys back, leaving out null strings.
 */
package gr.vallarel.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MarketService$ApplicationVersionInfo$$JsonObjectMapper extends JsonMapper<MarketService.ApplicationVersionInfo> {
  @Override
  public MarketService.ApplicationVersionInfo parse(JsonParser jsonParser) throws IOException {
    MarketService.ApplicationVersionInfo instance = new MarketService.ApplicationVersionInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a scalar, is skipped whole and yields null instead
    // of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, moves to its value and lets parseField consume it. skipChildren
    // then passes over a nested object or array, so an unknown structured value does not break the
    // loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarketService.ApplicationVersionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null.
      instance.body = jsonParser.getValueAsString(null);
    } else if ("package_name".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("version_code".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted to an int.
      instance.versionCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MarketService.ApplicationVersionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so a caller can embed them in an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("package_name", object.packageName);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // versionCode is a primitive int, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("version_code", object.versionCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

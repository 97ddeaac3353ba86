/*
 * Converts RatingBreakdown to and from JSON with Jackson's streaming parser and generator. It
 * reads and writes count and percentage itself and hands every other field to the BaseObject
 * mapper, so inherited fields share the same JSON object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RatingBreakdown$$JsonObjectMapper extends JsonMapper<RatingBreakdown> {
  /**
   * Resolved once when the class loads; parseField and serialize both delegate inherited fields to
   * it.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper
      = LoganSquare.mapperFor(BaseObject.class);

  @Override 
  public RatingBreakdown parse(JsonParser jsonParser) throws IOException {
    RatingBreakdown instance = new RatingBreakdown();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any array or object value that parseField left unread, so the next nextToken
      // lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(RatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt returns 0 for values it cannot convert, so "count": "n/a" leaves count at 0.
      instance.count = jsonParser.getValueAsInt(); // count
    } else if ("percentage".equals(fieldName)) {
      instance.percentage = jsonParser.getValueAsInt(); // percentage
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(RatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("count", object.count); // count
    jsonGenerator.writeNumberField("percentage", object.percentage); // percentage
    // Passing false makes the parent add its fields to this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

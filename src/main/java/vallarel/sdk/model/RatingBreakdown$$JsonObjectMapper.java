package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RatingBreakdown$$JsonObjectMapper extends JsonMapper<RatingBreakdown> {
  private static final JsonMapper<BaseObject> parentObjectMapper
      = LoganSquare.mapperFor(BaseObject.class);

  @Override 
  public RatingBreakdown parse(JsonParser jsonParser) throws IOException {
    RatingBreakdown instance = new RatingBreakdown();
    // A fresh parser has no current token yet, so it is advanced once before checking for an
    // object start.
    if (jsonParser.g() == null) {
      jsonParser.S();
    }
    // Any value that is not an object is skipped and yields null rather than a half-filled
    // instance.
    if (jsonParser.g() != JsonToken.START_OBJECT) {
      jsonParser.V();
      return null;
    }
    while (jsonParser.S() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      // Moves onto the field's value so that parseField reads the value, not the name.
      jsonParser.S();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure a field left unread, so the loop resumes at the next field
      // name.
      jsonParser.V();
    }
    return instance;
  }

  @Override 
  public void parseField(RatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.E(); // count
    } else if ("percentage".equals(fieldName)) {
      instance.percentage = jsonParser.E(); // percentage
    } else {
      // Unknown names go to the BaseObject mapper, which handles the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(RatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.H();
    }
    jsonGenerator.C("count", object.count); // count
    jsonGenerator.C("percentage", object.percentage); // percentage
    // Passes false because the enclosing object was already opened here and must not be opened
    // twice.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}

/*
 * Reads and writes ReviewRatingBreakdown JSON, handling impression here and passing all other
 * fields to the RatingBreakdown mapper. That mapper in turn passes its unknown fields to the
 * BaseObject mapper, so fields flow through a three-level chain.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewRatingBreakdown$$JsonObjectMapper extends JsonMapper<ReviewRatingBreakdown> {
  private static final JsonMapper<RatingBreakdown> parentObjectMapper
      = LoganSquare.mapperFor(RatingBreakdown.class);

  @Override 
  public ReviewRatingBreakdown parse(JsonParser jsonParser) throws IOException {
    ReviewRatingBreakdown instance = new ReviewRatingBreakdown();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(ReviewRatingBreakdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("impression".equals(fieldName)) {
      // When impression is absent, the constructor's "positive" is kept; an explicit JSON null
      // sets it to null, which isPositive treats as not positive.
      instance.impression = jsonParser.getValueAsString(null); // impression
    } else {
      // count and percentage are filled by the RatingBreakdown mapper from here.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(ReviewRatingBreakdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.impression != null) {
      jsonGenerator.writeStringField("impression", object.impression); // impression
    }
    // impression is written before count and percentage, and field order in the output follows
    // these calls.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

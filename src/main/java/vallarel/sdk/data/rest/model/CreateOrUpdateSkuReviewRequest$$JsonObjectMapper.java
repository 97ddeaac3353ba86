/*
 * Reads and writes CreateOrUpdateSkuReviewRequest as JSON through the LoganSquare streaming API.
 * parse walks the object's fields and hands each one to parseField. parseField sends "review" to
 * the AbstractSkuReview mapper and every other name to the RootObject mapper. serialize writes
 * review and then the parent's fields into one JSON object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateOrUpdateSkuReviewRequest$$JsonObjectMapper
        extends JsonMapper<CreateOrUpdateSkuReviewRequest> {
  private static final JsonMapper<RootObject> parentObjectMapper =
          LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<AbstractSkuReview> abstractSkuReviewMapper =
          LoganSquare.mapperFor(AbstractSkuReview.class);

  @Override
  public CreateOrUpdateSkuReviewRequest parse(JsonParser jp) throws IOException {
    CreateOrUpdateSkuReviewRequest object = new CreateOrUpdateSkuReviewRequest();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as an array or a scalar, is skipped whole and gives null
    // rather than an empty request.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any part of a nested value that parseField left unread, so the next token is a field
      // name or the closing brace.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(CreateOrUpdateSkuReviewRequest object, String fieldName, JsonParser jp)
          throws IOException {
    if ("review".equals(fieldName)) {
      object.review = abstractSkuReviewMapper.parse(jp);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(CreateOrUpdateSkuReviewRequest object, JsonGenerator jgen,
                        boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.review != null) {
      jgen.writeFieldName("review");
      abstractSkuReviewMapper.serialize(object.review, jgen, true);
    }
    // Passes false because this method already opened the object, so the parent's fields join it
    // instead of forming a nested one.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}

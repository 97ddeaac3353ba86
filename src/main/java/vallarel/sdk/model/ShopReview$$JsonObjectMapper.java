/*
 * Converts ShopReview to and from JSON on a Jackson streaming parser, on top of the Review
 * mapping. parse hands each field to parseField, which sets the negative flag and the reply text
 * and passes any other name to the Review mapper. serialize writes both fields, then the Review
 * fields inside the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopReview$$JsonObjectMapper extends JsonMapper<ShopReview> {
  private static final JsonMapper<Review> parentObjectMapper = LoganSquare.mapperFor(Review.class);

  public ShopReview parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ShopReview instance = new ShopReview();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and yields null.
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

  public void parseField(ShopReview instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("negative".equals(fieldName)) {
      // Values that cannot be read as a boolean give false.
      instance.negative = jsonParser.getValueAsBoolean();
    } else if ("shop_reply".equals(fieldName)) {
      instance.shopReply = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ShopReview object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // negative is written even when false, while the reply is left out when null.
    jsonGenerator.writeBooleanField("negative", object.negative);

    if (object.shopReply != null) {
      jsonGenerator.writeStringField("shop_reply", object.shopReply);
    }

    // false keeps the Review mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

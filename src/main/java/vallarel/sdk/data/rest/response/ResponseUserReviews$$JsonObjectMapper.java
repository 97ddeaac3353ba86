/*
 * Converts ResponseUserReviews to and from JSON. It handles the sku_reviews array itself and
 * leaves every other key and field to the Response mapper. parse reads one object field by field
 * through parseField, which hands each array element to the UserReview mapper. serialize writes
 * the array through the same mapper, then the Response mapper adds its fields to the same object.
 * Both static mappers are looked up once at class load and are shared.
 */
package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import vallarel.sdk.data.rest.model.UserReview;

public final class ResponseUserReviews$$JsonObjectMapper extends JsonMapper<ResponseUserReviews> {
  private static final JsonMapper<Response> parentObjectMapper = LoganSquare.mapperFor(Response.class);
  private static final JsonMapper<UserReview> VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserReview.class);

  @Override
  public ResponseUserReviews parse(JsonParser jsonParser) throws IOException {
    ResponseUserReviews instance = new ResponseUserReviews();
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

  @Override
  public void parseField(ResponseUserReviews instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sku_reviews".equals(fieldName)) {
      // Only an array builds a list; any other value, including JSON null, sets skuReviews to null
      // and replaces the empty list the field starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserReview> collection1 = new ArrayList<UserReview>();
        // Each nextToken moves to the first token of the next element, where the UserReview mapper
        // starts reading; whatever it returns, null included, is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserReview item1;
          item1 = VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.skuReviews = collection1;
      } else {
        instance.skuReviews = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseUserReviews object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<UserReview> lslocal = object.skuReviews;
    // A null list writes no sku_reviews key at all, while an empty list writes an empty array.
    if (lslocal != null) {
      jsonGenerator.writeFieldName("sku_reviews");
      jsonGenerator.writeStartArray();
      for (UserReview lslocalListItem : lslocal) {
        // Null items are dropped on output, so a list [a, null, b] is written as a two-element
        // array.
        if (lslocalListItem != null) {
          VALLAREL_SDK_DATA_REST_MODEL_USERREVIEW__JSONOBJECTMAPPER.serialize(lslocalListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes the Response fields into this same object rather than a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts AbstractSkuReview objects to and from JSON with LoganSquare's streaming API. parse
 * reads one object key by key through parseField, which fills rating, review and the two lists and
 * hands other keys to the RootObject mapper. serialize writes the same keys and then lets the
 * RootObject mapper add inherited fields inside the same braces.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AbstractSkuReview$$JsonObjectMapper extends JsonMapper<AbstractSkuReview> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<ImageUploadRequest> VALLAREL_SDK_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageUploadRequest.class);

  @Override
  public AbstractSkuReview parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AbstractSkuReview instance = new AbstractSkuReview();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and produces null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AbstractSkuReview instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("answer_ids".equals(fieldName)) {
      // A non-array answer_ids value, JSON null included, sets answerIds to null instead of the
      // constructor's empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Long> collection101 = new ArrayList<Long>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries and other elements are read as longs, so
          // [5, null, 7] yields a three-entry list.
          collection101.add(jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
        }
        instance.answerIds = collection101;
      } else {
        instance.answerIds = null;
      }
    } else if ("images_attributes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ImageUploadRequest> collection102 = new ArrayList<ImageUploadRequest>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection102.add(VALLAREL_SDK_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.imageAttributes = collection102;
      } else {
        instance.imageAttributes = null;
      }
    } else if ("rating".equals(fieldName)) {
      // rating is read as an int; a missing key leaves the constructor's 0.
      instance.rating = jsonParser.getValueAsInt();
    } else if ("review".equals(fieldName)) {
      instance.review = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AbstractSkuReview object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Long> lslist = object.answerIds;
    if (lslist != null) {
      jsonGenerator.writeFieldName("answer_ids");
      jsonGenerator.writeStartArray();
      for (Long lslistElement : lslist) {
        if (lslistElement != null) {
          // Null entries are dropped on output, so the list [5, null, 7] is written as [5,7] and
          // reads back with two entries instead of three.
          jsonGenerator.writeNumber(lslistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ImageUploadRequest> lslist2 = object.imageAttributes;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("images_attributes");
      jsonGenerator.writeStartArray();
      for (ImageUploadRequest lslistElement2 : lslist2) {
        if (lslistElement2 != null) {
          VALLAREL_SDK_MODEL_IMAGEUPLOADREQUEST__JSONOBJECTMAPPER.serialize(lslistElement2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // rating is always written, even when 0; review is written only when non-null.
    jsonGenerator.writeNumberField("rating", object.rating);
    if (object.review != null) {
      jsonGenerator.writeStringField("review", object.review);
    }
    // false keeps the parent mapper from opening or closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

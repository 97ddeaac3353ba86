/*
 * Converts SkuComponentMedia to and from JSON in streaming form. parse loops over an object's
 * fields and hands each one to parseField. parseField sets image or video itself and sends any
 * other name to the RootObject mapper. serialize writes image and video only when they are
 * non-null, nests video through the ObvaNia mapper, and then lets the RootObject mapper add its
 * fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuComponentMedia$$JsonObjectMapper extends JsonMapper<SkuComponentMedia> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<ObvaNia> SKU_VIDEO_MAPPER = LoganSquare.mapperFor(ObvaNia.class);

  @Override
  public SkuComponentMedia parse(JsonParser jsonParser) throws IOException {
    SkuComponentMedia instance = new SkuComponentMedia();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any nested value that parseField left unread; it has no effect after a value
      // that was already consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuComponentMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("image".equals(fieldName)) {
      instance.image = (jsonParser.getValueAsString(null));
    } else if ("video".equals(fieldName)) {
      // The nested mapper consumes the whole video object; a value that is not an object yields a
      // null video.
      instance.video = SKU_VIDEO_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuComponentMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.video != null) {
      jsonGenerator.writeFieldName("video");
      SKU_VIDEO_MAPPER.serialize(object.video, jsonGenerator, true);
    }

    // With false, the parent writes its fields into this object without opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

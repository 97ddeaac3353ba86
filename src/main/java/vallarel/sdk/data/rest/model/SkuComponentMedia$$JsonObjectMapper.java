/*
 * Maps SkuComponentMedia to and from a JSON object holding an image string and a video object.
 * parse starts from a default instance and reads each key through parseField, which passes video
 * to the RestYoutubeVideo mapper and unknown keys to the RootObject mapper. serialize writes the
 * non-null fields, then the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuComponentMedia$$JsonObjectMapper extends JsonMapper<SkuComponentMedia> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);
  private static final JsonMapper<RestYoutubeVideo> VALLAREL_SDK_DATA_REST_MODEL_RESTYOUTUBEVIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestYoutubeVideo.class);

  @Override
  public SkuComponentMedia parse(JsonParser jsonParser) throws IOException {
    SkuComponentMedia instance = new SkuComponentMedia();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, which is how a component's media ends up null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, so the loop's next token is a field name or
      // END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuComponentMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("image".equals(fieldName)) {
      // JSON null yields null, replacing the default empty image.
      instance.image = jsonParser.getValueAsString(null);
    } else if ("video".equals(fieldName)) {
      // The video mapper's result replaces the default null video.
      instance.video = VALLAREL_SDK_DATA_REST_MODEL_RESTYOUTUBEVIDEO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuComponentMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String localimage = object.image;
    if (localimage != null) {
      jsonGenerator.writeStringField("image", localimage);
    }
    // A null video omits the key. A default media object therefore writes only "image": "" plus
    // whatever the RootObject mapper adds.
    if (object.video != null) {
      jsonGenerator.writeFieldName("video");
      VALLAREL_SDK_DATA_REST_MODEL_RESTYOUTUBEVIDEO__JSONOBJECTMAPPER.serialize(object.video, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Serializes RestYoutubeVideo for LoganSquare. It covers five strings describing a video, each
 * under a "youtube_" key, and an "outdated" flag, and passes other keys to the RootObject mapper.
 * parse fills a default instance key by key through parseField. serialize writes the non-null
 * strings, always the flag, and then the parent's fields in the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RestYoutubeVideo$$JsonObjectMapper extends JsonMapper<RestYoutubeVideo> {
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public RestYoutubeVideo parse(JsonParser jsonParser) throws IOException {
    RestYoutubeVideo instance = new RestYoutubeVideo();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array produces null; skipChildren passes over an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value, which parseField then reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RestYoutubeVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("youtube_channel".equals(fieldName)) {
      // A non-string scalar is turned into text, so a number 42 becomes "42", and JSON null leaves
      // the field null.
      instance.youtubeChannel = jsonParser.getValueAsString(null);
    } else if ("youtube_id".equals(fieldName)) {
      instance.youtubeId = jsonParser.getValueAsString(null);
    } else if ("youtube_thumbnail_url".equals(fieldName)) {
      instance.youtubeThumbnailUrl = jsonParser.getValueAsString(null);
    } else if ("youtube_title".equals(fieldName)) {
      instance.youtubeTitle = jsonParser.getValueAsString(null);
    } else if ("youtube_url".equals(fieldName)) {
      instance.youtubeUrl = jsonParser.getValueAsString(null);
    } else if ("outdated".equals(fieldName)) {
      // JSON true gives true; JSON null or an unreadable value gives false.
      instance.outdated = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RestYoutubeVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The model starts these strings as null, so a key missing from the parsed JSON is also
    // missing when the object is written again.
    if (object.youtubeChannel != null) {
      jsonGenerator.writeStringField("youtube_channel", object.youtubeChannel);
    }
    if (object.youtubeId != null) {
      jsonGenerator.writeStringField("youtube_id", object.youtubeId);
    }
    if (object.youtubeThumbnailUrl != null) {
      jsonGenerator.writeStringField("youtube_thumbnail_url", object.youtubeThumbnailUrl);
    }
    if (object.youtubeTitle != null) {
      jsonGenerator.writeStringField("youtube_title", object.youtubeTitle);
    }
    if (object.youtubeUrl != null) {
      jsonGenerator.writeStringField("youtube_url", object.youtubeUrl);
    }
    // outdated is always written, as false if it was never set.
    jsonGenerator.writeBooleanField("outdated", object.outdated);
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

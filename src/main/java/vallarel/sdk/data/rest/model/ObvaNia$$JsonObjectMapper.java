/*
 * Reads and writes the JSON form of ObvaNia with a streaming Jackson parser and generator. parse
 * checks for an opening object, then feeds each key and its value to parseField, which sets a
 * field or defers to the RootObject mapper. serialize writes the set fields, then lets the
 * RootObject mapper append its own into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ObvaNia JSON; keys other than the six video fields go to the RootObject mapper.
 */
public final class ObvaNia$$JsonObjectMapper extends JsonMapper<ObvaNia> {
  /**
   * Looked up once and reused for every instance. It handles keys inherited from RootObject.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public ObvaNia parse(JsonParser jsonParser) throws IOException {
    ObvaNia instance = new ObvaNia();
    // A parser that has not yet been advanced has no current token, so one step moves it onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null instead of a ObvaNia.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a scalar, this does nothing. If the value was an object or array
      // that was not consumed, it is skipped whole so the next loop step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ObvaNia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("youtube_channel".equals(fieldName)) {
      // A JSON null, an object or an array gives null here, overwriting the empty-string default.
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
      // Jackson's conversion applies: true, a nonzero integer or the string "true" gives true, and
      // anything else gives false.
      instance.outdated = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ObvaNia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output, while outdated is always written.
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
    jsonGenerator.writeBooleanField("outdated", object.outdated);
    // Passing false stops the parent from opening a second object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

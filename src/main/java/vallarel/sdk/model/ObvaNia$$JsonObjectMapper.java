/*
 * Converts ObvaNia objects to and from JSON by streaming over Jackson tokens. It handles the five
 * YouTube string keys and "outdated" itself, and hands any other key, on both read and write, to
 * the RootObject mapper. parse walks one JSON object key by key and calls parseField for each
 * value. serialize writes this class's fields first and then lets the parent mapper add its own
 * fields to the same object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Maps ObvaNia to JSON; keys it does not recognise go to the RootObject mapper.
 */
public final class ObvaNia$$JsonObjectMapper extends JsonMapper<ObvaNia> {

  /**
   * Obtained once when the class loads and then reused; parseField and serialize both delegate
   * inherited keys to it.
   */
  private static final JsonMapper<RootObject> parentObjectMapper = LoganSquare.mapperFor(RootObject.class);

  @Override
  public ObvaNia parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    ObvaNia instance = new ObvaNia();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null rather than an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the next loop step
      // lands on the next key; for a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ObvaNia instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("youtube_channel".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into null, which replaces the empty-string
      // default set by the constructor.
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
      // Yields false for a JSON null or for any value Jackson cannot read as a boolean.
      instance.outdated = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ObvaNia object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Is false when a caller has already opened the object, as happens when this mapper calls the
    // parent with false below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    // Written every time, unlike the string fields, which are left out only when null; empty
    // strings are still written.
    jsonGenerator.writeBooleanField("outdated", object.outdated);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

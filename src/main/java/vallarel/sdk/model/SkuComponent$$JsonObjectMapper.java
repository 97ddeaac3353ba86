/*
 * Reads and writes SkuComponent as JSON through LoganSquare's mappers and Jackson's streaming
 * parser and generator. parse checks for an opening object, then loops over each field and hands
 * its value to parseField. parseField fills title, subtitle, body and media itself and passes any
 * other name to the BaseObject mapper. serialize writes only non-null fields, nests media through
 * the SkuComponentMedia mapper, and then lets the BaseObject mapper add its own fields to the same
 * object.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuComponent$$JsonObjectMapper extends JsonMapper<SkuComponent> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<SkuComponentMedia> SKU_COMPONENT_MEDIA_MAPPER = LoganSquare.mapperFor(SkuComponentMedia.class);

  @Override
  public SkuComponent parse(JsonParser jsonParser) throws IOException {
    SkuComponent instance = new SkuComponent();
    // A parser that has not yet been read has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps past any object or array that parseField left unread, so an unknown
      // nested field doesn't derail the loop; it does nothing on a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuComponent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      instance.body = (jsonParser.getValueAsString(null));
    } else if ("media".equals(fieldName)) {
      // A media value that is not an object sets media to null and replaces the constructor's
      // default.
      instance.media = SKU_COMPONENT_MEDIA_MAPPER.parse(jsonParser);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = (jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.title = (jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuComponent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Empty strings are not null, so the constructor's "" defaults are still written.
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    if (object.media != null) {
      jsonGenerator.writeFieldName("media");
      SKU_COMPONENT_MEDIA_MAPPER.serialize(object.media, jsonGenerator, true);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // Passing false makes the parent write its fields inside this object instead of opening a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

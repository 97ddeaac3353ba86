/*
 * Reads and writes SkuComponent as a JSON object with the keys title, subtitle, body and media.
 * parse fills a default SkuComponent key by key through parseField, which sends media to the
 * SkuComponentMedia mapper and unmatched keys to the BaseObject mapper. serialize writes the
 * non-null fields, then lets the BaseObject mapper add its fields into the same object.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuComponent$$JsonObjectMapper extends JsonMapper<SkuComponent> {
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  private static final JsonMapper<SkuComponentMedia> VALLAREL_SDK_DATA_REST_MODEL_SKUCOMPONENTMEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuComponentMedia.class);

  @Override
  public SkuComponent parse(JsonParser jsonParser) throws IOException {
    SkuComponent instance = new SkuComponent();
    // Advances a parser that has not been read yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives a null component. skipChildren passes over an
    // array so the caller's position stays valid.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, such as an object under a key the parent
      // mapper ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuComponent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // A JSON null gives null, replacing the constructor's empty string.
      instance.body = jsonParser.getValueAsString(null);
    } else if ("media".equals(fieldName)) {
      // A string or any other non-object value also gives null, because the media mapper returns
      // null for anything but an object.
      instance.media = VALLAREL_SDK_DATA_REST_MODEL_SKUCOMPONENTMEDIA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuComponent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String localbody = object.body;
    // A null string omits the key, while an empty string is written as "".
    if (localbody != null) {
      jsonGenerator.writeStringField("body", localbody);
    }
    if (object.media != null) {
      jsonGenerator.writeFieldName("media");
      VALLAREL_SDK_DATA_REST_MODEL_SKUCOMPONENTMEDIA__JSONOBJECTMAPPER.serialize(object.media, jsonGenerator, true);
    }
    String localsubtitle = object.subtitle;
    if (localsubtitle != null) {
      jsonGenerator.writeStringField("subtitle", localsubtitle);
    }
    String localtitle = object.title;
    if (localtitle != null) {
      jsonGenerator.writeStringField("title", localtitle);
    }
    // false keeps the BaseObject fields inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes a user-profile response as JSON with LoganSquare, on top of a Jackson streaming
 * parser and generator. Only the "user" key is handled here, through the User mapper. Every other
 * key, and the serialized output of the base response fields, is handed to the Response mapper.
 * Together the two mappers cover the whole object.
 */
package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import vallarel.sdk.model.User;

public final class ResponseUserProfile$$JsonObjectMapper extends JsonMapper<ResponseUserProfile> {
  private static final JsonMapper<Response> parentObjectMapper = LoganSquare.mapperFor(Response.class);
  private static final JsonMapper<User> VALLAREL_SDK_MODEL_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public ResponseUserProfile parse(JsonParser jsonParser) throws IOException {
    ResponseUserProfile instance = new ResponseUserProfile();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of the value the field parser left unread, for example an unknown
      // nested object, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseUserProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user".equals(fieldName)) {
      instance.user = VALLAREL_SDK_MODEL_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseUserProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null user is left out of the output entirely, not written as JSON null.
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      // Passes true because the nested user is its own object and needs its own braces.
      VALLAREL_SDK_MODEL_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    // Passes false because this method writes the braces, when asked to, around both the user and
    // the base fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

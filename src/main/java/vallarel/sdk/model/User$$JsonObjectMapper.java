/*
 * Converts User to and from JSON, covering the profile strings, birth year, two flags and a nested
 * stats object, and passes any other key to the BaseObject mapper. parse steps through one object
 * key by key and calls parseField. The stats value is handed to the UserStats mapper, which
 * consumes the whole nested object. serialize writes the non-null strings and always writes the
 * number and both flags. It nests stats in its own braces and then appends the parent's fields.
 */
package vallarel.sdk.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {

  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);

  /**
   * Reused for the stats object in both parse and serialize.
   */
  private static final JsonMapper<UserStats> userStatsMapper = LoganSquare.mapperFor(UserStats.class);

  @Override
  public User parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    User instance = new User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as a top-level JSON null, returns null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("birthyear".equals(fieldName)) {
      // A JSON null or a non-numeric string becomes 0, the same value as the constructor default.
      instance.birthyear = jsonParser.getValueAsInt();
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("is_plus_member".equals(fieldName)) {
      // A value that is not a boolean reads as false unless Jackson can convert it, as it does
      // with a nonzero number.
      instance.isPlusMember = jsonParser.getValueAsBoolean();
    } else if ("is_staff".equals(fieldName)) {
      instance.isStaff = jsonParser.getValueAsBoolean();
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsString(null);
    } else if ("stats".equals(fieldName)) {
      // A stats value that is not an object, for example a JSON null, makes this null and replaces
      // the UserStats created by the constructor.
      instance.stats = userStatsMapper.parse(jsonParser);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(User object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    // Always written, so a user with no birth year is emitted as "birthyear": 0.
    jsonGenerator.writeNumberField("birthyear", object.birthyear);
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeBooleanField("is_plus_member", object.isPlusMember);
    jsonGenerator.writeBooleanField("is_staff", object.isStaff);
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.sex != null) {
      jsonGenerator.writeStringField("sex", object.sex);
    }
    if (object.stats != null) {
      // The key is written here and the UserStats mapper is told to write its own braces, because
      // stats is a separate nested object, unlike the parent call below.
      jsonGenerator.writeFieldName("stats");
      userStatsMapper.serialize(object.stats, jsonGenerator, true);
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

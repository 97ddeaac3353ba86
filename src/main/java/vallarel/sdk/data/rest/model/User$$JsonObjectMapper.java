/*
 * Converts User objects to and from JSON one token at a time, using the Jackson streaming parser
 * and generator. parse checks that the input starts an object, then walks its fields and hands
 * each name to parseField. parseField fills the matching User field, delegates nested objects and
 * arrays to the mappers for their types, and passes unknown names to the BaseObject mapper.
 * serialize writes User's own fields, then asks the BaseObject mapper to add its fields into the
 * same open object. The nested mappers are looked up once, when the class loads, and every call
 * shares them.
 */
package vallarel.sdk.data.rest.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestIcon;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  /**
   * Handles the fields User inherits from BaseObject. parseField falls back to it for names not
   * matched here, and serialize calls it with writeStartAndEnd false so its fields land inside
   * this object.
   */
  private static final JsonMapper<BaseObject> parentObjectMapper = LoganSquare.mapperFor(BaseObject.class);
  /**
   * Mapper for the "notifications" value, which is a RestVallarelNotificationsGroup.
   */
  private static final JsonMapper<RestVallarelNotificationsGroup> VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATIONSGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestVallarelNotificationsGroup.class);
  /**
   * One badge mapper serves both "user_badge" and "loyalty_points_badge".
   */
  private static final JsonMapper<RestBadge> VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBadge.class);
  private static final JsonMapper<UserStats> VALLAREL_SDK_DATA_REST_MODEL_USERSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserStats.class);
  private static final JsonMapper<RestIcon> VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon.class);
  private static final JsonMapper<RestPublicStat> VALLAREL_SDK_DATA_REST_MODEL_RESTPUBLICSTAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestPublicStat.class);
  private static final JsonMapper<RestSocialLink> VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALLINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestSocialLink.class);

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so any field the JSON does not mention
    // keeps the default set by the User constructor, such as an empty string for "bio".
    User instance = new User();
    // A freshly created parser has no current token yet, so it is advanced once onto the first
    // token. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, a scalar or an array, yields null.
    // skipChildren consumes an array's contents, and does nothing for a scalar, so the caller's
    // parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a FIELD_NAME token: it reads the name, steps onto the value, then
    // lets parseField consume that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren acts only when the parser still sits on a START_OBJECT or START_ARRAY that
      // nothing consumed. After a scalar, or a nested value already read to its end token, it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names are matched exactly and case-sensitively, and each value is written straight into the
   * public field. The parser must already be on the field's value token.
   */
  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // getValueAsString returns the given default, null, for a JSON null. So "type": null
      // replaces the constructor's empty string with null rather than keeping "".
      instance.type = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user_badge".equals(fieldName)) {
      instance.userBadge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("bio".equals(fieldName)) {
      instance.bio = jsonParser.getValueAsString(null);
    } else if ("birthyear".equals(fieldName)) {
      // getIntValue needs a numeric token. A string such as "1990", or a null, makes Jackson
      // throw, which ends the whole parse with an exception.
      instance.birthyear = jsonParser.getIntValue();
    } else if ("c2c_available".equals(fieldName)) {
      // getBooleanValue accepts only true or false tokens and throws for anything else, including
      // null and strings.
      instance.c2cAvailable = jsonParser.getBooleanValue();
    } else if ("created_at".equals(fieldName)) {
      instance.createdAt = jsonParser.getValueAsString(null);
    } else if ("creator_content_analytics_url".equals(fieldName)) {
      instance.creatorContentAnalyticsUrl = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("follow_action".equals(fieldName)) {
      instance.followAction = jsonParser.getValueAsString(null);
    } else if ("is_plus_member".equals(fieldName)) {
      instance.isPlusMember = jsonParser.getBooleanValue();
    } else if ("is_staff".equals(fieldName)) {
      instance.isStaff = jsonParser.getBooleanValue();
    } else if ("loyalty_points_badge".equals(fieldName)) {
      instance.loyaltyPointsBadge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("notifications".equals(fieldName)) {
      instance.notifications = VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATIONSGROUP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("public_profile_url".equals(fieldName)) {
      instance.publicProfileUrl = jsonParser.getValueAsString(null);
    } else if ("public_stats".equals(fieldName)) {
      // A JSON array becomes a fresh list. Any other token, including null, sets publicStats to
      // null, replacing the constructor's empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestPublicStat> collection1 = new ArrayList<RestPublicStat>();
        // Each step moves onto the next element's first token, and the element mapper reads it
        // through to its end. The following nextToken then lands on the next element or on
        // END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestPublicStat item1;
          item1 = VALLAREL_SDK_DATA_REST_MODEL_RESTPUBLICSTAT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.publicStats = collection1;
      } else {
        instance.publicStats = null;
      }
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsString(null);
    } else if ("show_creator_consent".equals(fieldName)) {
      instance.showCreatorConsent = jsonParser.getBooleanValue();
    } else if ("social_links".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RestSocialLink> collection2 = new ArrayList<RestSocialLink>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RestSocialLink item2;
          item2 = VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALLINK__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        // social_links goes through the setter rather than the field, and a non-array value passes
        // null to it.
        instance.setSocialLinks(collection2);
      } else {
        instance.setSocialLinks(null);
      }
    } else if ("stats".equals(fieldName)) {
      instance.stats = VALLAREL_SDK_DATA_REST_MODEL_USERSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    } else {
      // Names not listed above go to the BaseObject mapper, which decides what to do with them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, an enclosing mapper can have this object's fields written into an
   * object it has already opened, just as this method does with the parent mapper.
   */
  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String and nested-object fields are written only when non-null, so a null value is left out
    // rather than written as JSON null. An empty string is still written as "".
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.avatar != null) {
      jsonGenerator.writeFieldName("avatar");
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(object.avatar, jsonGenerator, true);
    }
    if (object.userBadge != null) {
      jsonGenerator.writeFieldName("user_badge");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(object.userBadge, jsonGenerator, true);
    }
    if (object.bio != null) {
      jsonGenerator.writeStringField("bio", object.bio);
    }
    // Primitive fields have no null state and are always written. A user with no birth year comes
    // out as "birthyear": 0, and unset booleans as false.
    jsonGenerator.writeNumberField("birthyear", object.birthyear);
    jsonGenerator.writeBooleanField("c2c_available", object.c2cAvailable);
    if (object.createdAt != null) {
      jsonGenerator.writeStringField("created_at", object.createdAt);
    }
    if (object.creatorContentAnalyticsUrl != null) {
      jsonGenerator.writeStringField("creator_content_analytics_url", object.creatorContentAnalyticsUrl);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.followAction != null) {
      jsonGenerator.writeStringField("follow_action", object.followAction);
    }
    jsonGenerator.writeBooleanField("is_plus_member", object.isPlusMember);
    jsonGenerator.writeBooleanField("is_staff", object.isStaff);
    if (object.loyaltyPointsBadge != null) {
      jsonGenerator.writeFieldName("loyalty_points_badge");
      VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(object.loyaltyPointsBadge, jsonGenerator, true);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.notifications != null) {
      jsonGenerator.writeFieldName("notifications");
      VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATIONSGROUP__JSONOBJECTMAPPER.serialize(object.notifications, jsonGenerator, true);
    }
    if (object.publicProfileUrl != null) {
      jsonGenerator.writeStringField("public_profile_url", object.publicProfileUrl);
    }

    List<RestPublicStat> lstPublicStats = object.publicStats;
    if (lstPublicStats != null) {
      // An empty list still writes "public_stats": [], whereas a null list leaves the key out.
      jsonGenerator.writeFieldName("public_stats");
      jsonGenerator.writeStartArray();

      for (RestPublicStat element : lstPublicStats) {
        // Null elements are skipped, so a list [a, null, b] is written as two objects.
        if (element != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTPUBLICSTAT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.sex != null) {
      jsonGenerator.writeStringField("sex", object.sex);
    }
    jsonGenerator.writeBooleanField("show_creator_consent", object.showCreatorConsent);

    List<RestSocialLink> lstSocialLinks = object.socialLinks;
    if (lstSocialLinks != null) {
      jsonGenerator.writeFieldName("social_links");
      jsonGenerator.writeStartArray();

      for (RestSocialLink element : lstSocialLinks) {
        if (element != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALLINK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.stats != null) {
      jsonGenerator.writeFieldName("stats");
      VALLAREL_SDK_DATA_REST_MODEL_USERSTATS__JSONOBJECTMAPPER.serialize(object.stats, jsonGenerator, true);
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    // BaseObject's fields are appended after User's inside the same object, which is why false is
    // passed. The closing brace is written only after them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

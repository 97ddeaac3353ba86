/*
 * Converts RestVallarelNotification to and from JSON for LoganSquare. parse loops over the keys of
 * one object and lets parseField route each one. Scalar keys are read straight off the parser,
 * action, badge, mute and price_drop go to the mappers for their own types, and unrecognised keys
 * fall to the RootObject mapper. serialize mirrors this: it emits only non-null properties and
 * nests each child object through its mapper. The child mappers are looked up once in the
 * companion and shared by both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `RestVallarelNotification$$JsonObjectMapper` : JsonMapper<RestVallarelNotification>() {

  override fun parse(parser: JsonParser): RestVallarelNotification? {
    val instance = RestVallarelNotification()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // A value that is not an object, JSON null included, gives back null instead of a
    // notification.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = parser.currentName
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // Keeps the parser on key tokens when parseField left an object or array unread. It does
      // nothing after scalars, or after child mappers, which stop on their closing token.
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestVallarelNotification,
                          fieldName: String?,
                          jsonParser: JsonParser) {
    // The JSON key etype fills type, and id fills notificationId. The id, rating and is_viewed
    // branches test for VALUE_NULL because Jackson's getValueAs methods return 0, 0.0 or false for
    // null. With the test, "id": null stays null while "id": 42 gives 42L. Child mappers return
    // null for a non-object value, so "badge": "x" leaves badge null.
    when {
      "action" == fieldName -> instance.action = actionMapper.parse(jsonParser)
      "badge" == fieldName -> instance.badge = badgeMapper.parse(jsonParser)
      "description" == fieldName -> instance.description = jsonParser.getValueAsString(null)
      "etype" == fieldName -> instance.type = jsonParser.getValueAsString(null)
      "id" == fieldName -> instance.notificationId =
          if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
      "image_url" == fieldName -> instance.imageUrl = jsonParser.getValueAsString(null)
      "mute" == fieldName -> instance.mute = muteNotificationActionMapper.parse(jsonParser)
      "price_drop" == fieldName -> instance.priceDrop = priceDropMapper.parse(jsonParser)
      "rating" == fieldName -> instance.rating =
          if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
      "subtitle" == fieldName -> instance.subtitle = jsonParser.getValueAsString(null)
      "title" == fieldName -> instance.title = jsonParser.getValueAsString(null)
      "username" == fieldName -> instance.username = jsonParser.getValueAsString(null)
      "is_viewed" == fieldName -> instance.viewed =
          if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
      else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(notification: RestVallarelNotification,
                         gen: JsonGenerator,
                         writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      gen.writeStartObject()
    }

    // Child objects are written with writeStartAndEnd true because writeFieldName emits only the
    // key, and the child must open and close its own braces.
    val action = notification.action
    if (action != null) {
      gen.writeFieldName("action")
      actionMapper.serialize(action, gen, true)
    }

    val badge = notification.badge
    if (badge != null) {
      gen.writeFieldName("badge")
      badgeMapper.serialize(badge, gen, true)
    }

    val description = notification.description
    if (description != null) {
      gen.writeStringField("description", description)
    }

    val type = notification.type
    if (type != null) {
      gen.writeStringField("etype", type)
    }

    // Null properties are left out entirely, so a notification parsed without an id is written
    // back with no id key instead of an explicit null.
    val notificationId = notification.notificationId
    if (notificationId != null) {
      gen.writeNumberField("id", notificationId)
    }

    val imageUrl = notification.imageUrl
    if (imageUrl != null) {
      gen.writeStringField("image_url", imageUrl)
    }

    val muteAction = notification.mute
    if (muteAction != null) {
      gen.writeFieldName("mute")
      muteNotificationActionMapper.serialize(muteAction, gen, true)
    }

    val priceDrop = notification.priceDrop
    if (priceDrop != null) {
      gen.writeFieldName("price_drop")
      priceDropMapper.serialize(priceDrop, gen, true)
    }

    val rating = notification.rating
    if (rating != null) {
      gen.writeNumberField("rating", rating)
    }

    val subtitle = notification.subtitle
    if (subtitle != null) {
      gen.writeStringField("subtitle", subtitle)
    }

    val title = notification.title
    if (title != null) {
      gen.writeStringField("title", title)
    }

    val username = notification.username
    if (username != null) {
      gen.writeStringField("username", username)
    }

    val viewed = notification.viewed
    if (viewed != null) {
      gen.writeBooleanField("is_viewed", viewed)
    }

    // The RootObject fields join this object because false stops that mapper from opening a second
    // one.
    parentObjectMapper.serialize(notification, gen, false)

    if (writeStartAndEnd) {
      gen.writeEndObject()
    }
  }

  /**
   * Each mapper is fetched once when the companion initializes and is reused for every
   * notification parsed or written.
   */
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val muteNotificationActionMapper =
        LoganSquare.mapperFor(RestMuteNotificationAction::class.java)
    private val badgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    private val priceDropMapper = LoganSquare.mapperFor(RestVallarelNotificationPriceDrop::class.java)
    private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }
}

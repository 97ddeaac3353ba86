/*
 * Converts RestContentSection objects to and from JSON using Jackson's streaming parser and
 * generator, and hands each nested object to a mapper for that type. parse walks the fields of one
 * JSON object and passes each value to parseField. parseField matches the key to a property, and
 * any key it does not recognise goes to the RootObject mapper. serialize writes each non-null
 * property under the same key that parseField reads, then lets the RootObject mapper add its own
 * fields before the object is closed. The only shared state is the set of mappers in the
 * companion, which are looked up once and only read afterwards.
 */
package vallarel.sdk.data.rest.model.sections

import com.bluelinelabs.logansquare.JsonMapper
import vallarel.sdk.data.rest.model.Order
import vallarel.sdk.data.rest.model.RestAllowedPaymentMethod
import vallarel.sdk.data.rest.model.RestBadge
import vallarel.sdk.data.rest.model.RestBrandInfo
import vallarel.sdk.data.rest.model.RestCampaignTracking
import vallarel.sdk.data.rest.model.RestDisplayAttributes
import vallarel.sdk.data.rest.model.RestExpansionInfo
import vallarel.sdk.data.rest.model.RestFavoriteSection
import vallarel.sdk.data.rest.model.RestMediaItem
import vallarel.sdk.data.rest.model.RestNavigationInfo
import vallarel.sdk.data.rest.model.RestSearchAttributes
import vallarel.sdk.data.rest.model.RestSkuCardLayout
import vallarel.sdk.data.rest.model.RestSocialCommentable
import vallarel.sdk.data.rest.model.RestSubOrderPreview
import vallarel.sdk.data.rest.model.RestSuggestionBanner
import vallarel.sdk.data.rest.model.RestThemedCta
import vallarel.sdk.data.rest.model.RestTooltip
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestActionableIcon
import vallarel.sdk.data.rest.model.components.RestActionableIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestBorder
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestCheckbox
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestContainer
import vallarel.sdk.data.rest.model.components.RestCornerRadius
import vallarel.sdk.data.rest.model.components.RestCounter
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestPadding
import vallarel.sdk.data.rest.model.components.RestPill
import vallarel.sdk.data.rest.model.components.RestRadioButton
import vallarel.sdk.data.rest.model.components.RestRating
import vallarel.sdk.data.rest.model.components.RestShowMoreButton
import vallarel.sdk.data.rest.model.components.RestStepIndicator
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix.
class `RestContentSection$$JsonObjectMapper` : JsonMapper<RestContentSection>() {
  /**
   * Returns a new RestContentSection filled from the object at the parser's position, or null when
   * that position is not an object. On return the parser sits on the object's closing END_OBJECT,
   * so a caller looping over an array can call nextToken to reach the next element.
   */
  @Throws(java.io.IOException::class)
  override fun parse(jp: com.fasterxml.jackson.core.JsonParser): RestContentSection? {
    // The instance is created before the token is checked, so for a non-object value it is simply
    // discarded and null is returned.
    val instance = RestContentSection()
    // On a fresh parser no token has been read yet, so the parser first moves to the first token.
    // When another mapper calls in, for example from inside an array loop, the parser already sits
    // on START_OBJECT and does not move.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // For an array, skipChildren moves past the whole array so the caller stays in step. For a
    // scalar or JSON null it does nothing, and null is returned.
    if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    // Each step of this loop lands on a FIELD_NAME token, and the loop stops at this object's own
    // END_OBJECT. Nested objects never reach this check because parseField or skipChildren
    // consumes them first.
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      // Moves from the key onto its value, because parseField expects the parser to be on the
      // value's first token.
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // If parseField left the parser on the START_OBJECT or START_ARRAY of a value it did not
      // consume, this skips to the matching end. After a consumed value the parser is on an end
      // token or a scalar, and this call does nothing.
      jp.skipChildren()
    }
    return instance
  }

  /**
   * Matches the key exactly and case-sensitively, and the parser must be on the value token.
   * Several keys differ from the property they set: icon_actionable, background_gradient, radio,
   * reviews_score, text_show_less, text_show_more, suborder, banner and cta. A key that appears
   * twice is parsed twice, and the later value overwrites the earlier one.
   */
  @Throws(java.io.IOException::class)
  override fun parseField(
      instance: RestContentSection, fieldName: String, jp: com.fasterxml.jackson.core.JsonParser) {
    if ("action" == fieldName) {
      // The nested mapper's result is assigned as it comes, so a JSON null or unusable value can
      // overwrite an earlier value of this property.
      instance.action = restActionMapper.parse(jp)
    } else if ("icon_actionable" == fieldName) {
      instance.actionableIcon = restActionableIconMapper.parse(jp)
    } else if ("actionable_icon_with_dimensions" == fieldName) {
      instance.actionableIconWithDimensions = restActionableIconWithDimensionsMapper.parse(jp)
    } else if ("advertising_badge" == fieldName) {
      instance.advertisingBadge = restBadgeMapper.parse(jp)
    } else if ("allowed_payment_methods" == fieldName) {
      // Only a JSON array fills the list. A null, a scalar or an object sets the property to null,
      // and parse then skips an object value with skipChildren.
      if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        val list = java.util.ArrayList<RestAllowedPaymentMethod>()
        // Each nextToken moves to the next element's first token, and the element mapper consumes
        // the whole element. For ["a", "b"] the loop runs twice and stops on END_ARRAY.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          val item = restAllowedPaymentMethodMapper.parse(jp)
          // The item is added even when the element mapper returns null, so the list can hold
          // nulls. serialize leaves those out, so a round trip can shorten the array.
          list.add(item)
        }
        instance.allowedPaymentMethods = list
      } else {
        instance.allowedPaymentMethods = null
      }
    } else if ("background_color" == fieldName) {
      // restColorMapper serves background_color, border_color and every element of
      // background_gradient.
      instance.backgroundColor = restColorMapper.parse(jp)
    } else if ("badge" == fieldName) {
      instance.badge = restBadgeMapper.parse(jp)
    } else if ("border" == fieldName) {
      instance.border = restBorderMapper.parse(jp)
    } else if ("border_color" == fieldName) {
      instance.borderColor = restColorMapper.parse(jp)
    } else if ("brand_info" == fieldName) {
      instance.brandInfo = restBrandInfoMapper.parse(jp)
    } else if ("button" == fieldName) {
      instance.button = restButtonMapper.parse(jp)
    } else if ("campaign_tracking" == fieldName) {
      instance.campaignTracking = restCampaignTrackingMapper.parse(jp)
    } else if ("checkbox" == fieldName) {
      instance.checkbox = restCheckboxMapper.parse(jp)
    } else if ("commentable" == fieldName) {
      instance.commentable = restSocialCommentableMapper.parse(jp)
    } else if ("container" == fieldName) {
      instance.container = restContainerMapper.parse(jp)
    } else if ("corner_radius" == fieldName) {
      instance.cornerRadius = restCornerRadiusMapper.parse(jp)
    } else if ("counter" == fieldName) {
      instance.counter = restCounterMapper.parse(jp)
    } else if ("creator" == fieldName) {
      instance.creator = userMapper.parse(jp)
    } else if ("cta_style" == fieldName) {
      // getValueAsString(null) returns the text of a string, the text form of a number or boolean,
      // and null for JSON null, objects and arrays. For example, "cta_style": 2 is stored as "2".
      instance.ctaStyle = jp.getValueAsString(null)
    } else if ("description" == fieldName) {
      instance.description = restTextMapper.parse(jp)
    } else if ("display_attributes" == fieldName) {
      instance.displayAttributes = restDisplayAttributesMapper.parse(jp)
    } else if ("expansion_info" == fieldName) {
      instance.expansionInfo = restExpansionInfoMapper.parse(jp)
    } else if ("favorite" == fieldName) {
      instance.favorite = restFavoriteSectionMapper.parse(jp)
    } else if ("background_gradient" == fieldName) {
      // The JSON key is background_gradient, but the property is gradientBackground. The array
      // handling is the same as for allowed_payment_methods.
      if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        val list = java.util.ArrayList<RestColor>()
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          val item = restColorMapper.parse(jp)
          list.add(item)
        }
        instance.gradientBackground = list
      } else {
        instance.gradientBackground = null
      }
    } else if ("group_id" == fieldName) {
      instance.groupId = jp.getValueAsString(null)
    } else if ("height" == fieldName) {
      // height is kept as a string, so "height": 48 becomes "48", and serialize writes it back
      // quoted.
      instance.height = jp.getValueAsString(null)
    } else if ("horizontal_alignment" == fieldName) {
      instance.horizontalAlignment = jp.getValueAsString(null)
    } else if ("icon" == fieldName) {
      instance.icon = restIconMapper.parse(jp)
    } else if ("icon_layout" == fieldName) {
      instance.iconLayout = jp.getValueAsString(null)
    } else if ("icon_url" == fieldName) {
      instance.iconUrl = jp.getValueAsString(null)
    } else if ("icon_with_dimensions" == fieldName) {
      instance.iconWithDimensions = restIconWithDimensionsMapper.parse(jp)
    } else if ("id" == fieldName) {
      instance.id = jp.getValueAsString(null)
    } else if ("image" == fieldName) {
      // image uses the same RestIcon mapper as icon and images, so all three share one JSON shape.
      instance.image = restIconMapper.parse(jp)
    } else if ("image_ratio" == fieldName) {
      // JSON null is kept as null. Anything else is read with valueAsDouble, which accepts numbers
      // and numeric strings such as "1.5" → 1.5. A value it cannot read as a number yields
      // Jackson's default of 0.0, not null.
      instance.imageRatio =
          (if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
              jp.valueAsDouble
          else null)
    } else if ("image_url" == fieldName) {
      instance.imageUrl = jp.getValueAsString(null)
    } else if ("images" == fieldName) {
      if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        val list = java.util.ArrayList<RestIcon>()
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          val item = restIconMapper.parse(jp)
          list.add(item)
        }
        instance.images = list
      } else {
        instance.images = null
      }
    } else if ("interaction_tracking" == fieldName) {
      // Only a JSON object fills the map. Any other value, including null, sets the property to
      // null.
      if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
        val map = java.util.HashMap<String, Any?>()
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
          // At this point the parser is on a FIELD_NAME token, so text is the key itself.
          val key = jp.text
          var value: Any? = null
          jp.nextToken()
          // An explicit JSON null is stored as a null value under its key, so the key is still
          // present in the map.
          if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
            value = null
          } else {
            // The mapper for Any reads whatever JSON value appears here, so values may be strings,
            // numbers, lists or nested maps.
            value = objectMapper.parse(jp)
          }
          // A repeated key inside interaction_tracking keeps only its last value.
          map.put(key, value)
        }
        // The cast is unchecked, so entries stored as null stay in the map. serialize writes them
        // back as JSON null.
        instance.interactionTracking = map as HashMap<String, Any>
      } else {
        instance.interactionTracking = null
      }
    } else if ("items" == fieldName) {
      // Each element is parsed by the RestContentSectionItem mapper. The handling of non-array
      // values and null elements matches allowed_payment_methods.
      if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        val list = java.util.ArrayList<RestContentSectionItem>()
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          val item = restContentSectionItemMapper.parse(jp)
          list.add(item)
        }
        instance.items = list
      } else {
        instance.items = null
      }
    } else if ("label" == fieldName) {
      // restTextMapper serves description, label and title, so all three share the RestText shape.
      instance.label = restTextMapper.parse(jp)
    } else if ("layout" == fieldName) {
      instance.layout = jp.getValueAsString(null)
    } else if ("media_item" == fieldName) {
      instance.mediaItem = restMediaItemMapper.parse(jp)
    } else if ("navigation_info" == fieldName) {
      instance.navigationInfo = restNavigationInfoMapper.parse(jp)
    } else if ("next_page_url" == fieldName) {
      instance.nextPageUrl = jp.getValueAsString(null)
    } else if ("order" == fieldName) {
      instance.order = orderMapper.parse(jp)
    } else if ("padding" == fieldName) {
      instance.padding = restPaddingMapper.parse(jp)
    } else if ("partial_sections_update_url" == fieldName) {
      instance.partialSectionsUpdateUrl = jp.getValueAsString(null)
    } else if ("pill" == fieldName) {
      instance.pill = restPillMapper.parse(jp)
    } else if ("radio" == fieldName) {
      // The JSON key radio fills radioButton.
      instance.radioButton = restRadioButtonMapper.parse(jp)
    } else if ("reviews_score" == fieldName) {
      // The JSON key reviews_score fills rating.
      instance.rating = restRatingMapper.parse(jp)
    } else if ("resource_id" == fieldName) {
      instance.resourceId = jp.getValueAsString(null)
    } else if ("search_attributes" == fieldName) {
      instance.searchAttributes = restSearchAttributesMapper.parse(jp)
    } else if ("secondary_icon_with_dimensions" == fieldName) {
      // secondary_icon_with_dimensions shares its mapper with icon_with_dimensions.
      instance.secondaryIconWithDimensions = restIconWithDimensionsMapper.parse(jp)
    } else if ("share_url" == fieldName) {
      instance.shareUrl = jp.getValueAsString(null)
    } else if ("text_show_less" == fieldName) {
      // The key text_show_less fills showLessText, and text_show_more below fills showMoreText.
      instance.showLessText = jp.getValueAsString(null)
    } else if ("show_more_button" == fieldName) {
      instance.showMoreButton = restShowMoreButtonMapper.parse(jp)
    } else if ("text_show_more" == fieldName) {
      instance.showMoreText = jp.getValueAsString(null)
    } else if ("sku_card_layout" == fieldName) {
      instance.skuCardLayout = restSkuCardLayoutMapper.parse(jp)
    } else if ("step_indicator" == fieldName) {
      instance.stepIndicator = restStepIndicatorMapper.parse(jp)
    } else if ("sticky_type" == fieldName) {
      instance.stickyType = jp.getValueAsString(null)
    } else if ("suborder" == fieldName) {
      // The lowercase key suborder fills subOrder.
      instance.subOrder = restSubOrderPreviewMapper.parse(jp)
    } else if ("banner" == fieldName) {
      // The key banner fills suggestionBanner, and the key cta below fills themedCta.
      instance.suggestionBanner = restSuggestionBannerMapper.parse(jp)
    } else if ("cta" == fieldName) {
      instance.themedCta = restThemedCtaMapper.parse(jp)
    } else if ("title" == fieldName) {
      instance.title = restTextMapper.parse(jp)
    } else if ("tooltip" == fieldName) {
      instance.tooltip = restTooltipMapper.parse(jp)
    } else if ("type" == fieldName) {
      instance.type = jp.getValueAsString(null)
    } else if ("video_url" == fieldName) {
      instance.videoUrl = jp.getValueAsString(null)
    } else if ("views" == fieldName) {
      instance.views = jp.getValueAsString(null)
    } else if ("visible" == fieldName) {
      // valueAsBoolean gives true for JSON true, a non-zero integer or the string "true", and
      // false for other values. Only JSON null leaves the property null.
      instance.visible =
          (if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jp.valueAsBoolean
          else null)
    } else if ("visible_items_count" == fieldName) {
      // valueAsInt also reads numeric strings, so "4" becomes 4. A value it cannot read becomes 0,
      // not null.
      instance.visibleItemsCount =
          (if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jp.valueAsInt
          else null)
    } else if ("youtube_id" == fieldName) {
      instance.youTubeId = jp.getValueAsString(null)
    } else {
      // Keys not matched above go to the RootObject mapper, which fills the inherited fields. Any
      // key in this chain takes priority over a RootObject key with the same name.
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  /**
   * Writes only non-null properties, in the fixed order of this method rather than the order of
   * the input. With writeStartAndEnd false, the caller must have opened the object itself and must
   * close it. Each nested mapper is called with true, so it writes its own braces.
   */
  @Throws(java.io.IOException::class)
  override fun serialize(
      instance: RestContentSection,
      jgen: com.fasterxml.jackson.core.JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }

    // Null properties are left out entirely rather than written as JSON null, so a reader cannot
    // tell a missing field from a null one.
    if (instance.action != null) {
      jgen.writeFieldName("action")
      restActionMapper.serialize(instance.action, jgen, true)
    }

    if (instance.actionableIcon != null) {
      jgen.writeFieldName("icon_actionable")
      restActionableIconMapper.serialize(instance.actionableIcon, jgen, true)
    }

    if (instance.actionableIconWithDimensions != null) {
      jgen.writeFieldName("actionable_icon_with_dimensions")
      restActionableIconWithDimensionsMapper.serialize(
          instance.actionableIconWithDimensions, jgen, true)
    }

    if (instance.advertisingBadge != null) {
      jgen.writeFieldName("advertising_badge")
      restBadgeMapper.serialize(instance.advertisingBadge, jgen, true)
    }

    // The property is copied to a local value so that the null check applies to the list that is
    // then iterated.
    val allowedPaymentMethods = instance.allowedPaymentMethods
    if (allowedPaymentMethods != null) {
      jgen.writeFieldName("allowed_payment_methods")
      jgen.writeStartArray()
      for (element in allowedPaymentMethods) {
        // Null elements are left out, so a list of [a, null, b] is written as a two-element array.
        if (element != null) {
          restAllowedPaymentMethodMapper.serialize(element, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    if (instance.backgroundColor != null) {
      jgen.writeFieldName("background_color")
      restColorMapper.serialize(instance.backgroundColor, jgen, true)
    }

    if (instance.badge != null) {
      jgen.writeFieldName("badge")
      restBadgeMapper.serialize(instance.badge, jgen, true)
    }

    if (instance.border != null) {
      jgen.writeFieldName("border")
      restBorderMapper.serialize(instance.border, jgen, true)
    }

    if (instance.borderColor != null) {
      jgen.writeFieldName("border_color")
      restColorMapper.serialize(instance.borderColor, jgen, true)
    }

    if (instance.brandInfo != null) {
      jgen.writeFieldName("brand_info")
      restBrandInfoMapper.serialize(instance.brandInfo, jgen, true)
    }

    if (instance.button != null) {
      jgen.writeFieldName("button")
      restButtonMapper.serialize(instance.button, jgen, true)
    }

    if (instance.campaignTracking != null) {
      jgen.writeFieldName("campaign_tracking")
      restCampaignTrackingMapper.serialize(instance.campaignTracking, jgen, true)
    }

    if (instance.checkbox != null) {
      jgen.writeFieldName("checkbox")
      restCheckboxMapper.serialize(instance.checkbox, jgen, true)
    }

    if (instance.commentable != null) {
      jgen.writeFieldName("commentable")
      restSocialCommentableMapper.serialize(instance.commentable, jgen, true)
    }

    if (instance.container != null) {
      jgen.writeFieldName("container")
      restContainerMapper.serialize(instance.container, jgen, true)
    }

    if (instance.cornerRadius != null) {
      jgen.writeFieldName("corner_radius")
      restCornerRadiusMapper.serialize(instance.cornerRadius, jgen, true)
    }

    if (instance.counter != null) {
      jgen.writeFieldName("counter")
      restCounterMapper.serialize(instance.counter, jgen, true)
    }

    if (instance.creator != null) {
      jgen.writeFieldName("creator")
      userMapper.serialize(instance.creator, jgen, true)
    }

    if (instance.ctaStyle != null) {
      // Plain string properties are written with writeStringField, which writes the key and a
      // quoted value in one call.
      jgen.writeStringField("cta_style", instance.ctaStyle)
    }

    if (instance.description != null) {
      jgen.writeFieldName("description")
      restTextMapper.serialize(instance.description, jgen, true)
    }

    if (instance.displayAttributes != null) {
      jgen.writeFieldName("display_attributes")
      restDisplayAttributesMapper.serialize(instance.displayAttributes, jgen, true)
    }

    if (instance.expansionInfo != null) {
      jgen.writeFieldName("expansion_info")
      restExpansionInfoMapper.serialize(instance.expansionInfo, jgen, true)
    }

    if (instance.favorite != null) {
      jgen.writeFieldName("favorite")
      restFavoriteSectionMapper.serialize(instance.favorite, jgen, true)
    }

    // The property gradientBackground is written under background_gradient, the key that
    // parseField reads.
    val backgroundGradient = instance.gradientBackground
    if (backgroundGradient != null) {
      jgen.writeFieldName("background_gradient")
      jgen.writeStartArray()
      for (element in backgroundGradient) {
        if (element != null) {
          restColorMapper.serialize(element, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    if (instance.groupId != null) {
      jgen.writeStringField("group_id", instance.groupId)
    }

    if (instance.height != null) {
      jgen.writeStringField("height", instance.height)
    }

    if (instance.horizontalAlignment != null) {
      jgen.writeStringField("horizontal_alignment", instance.horizontalAlignment)
    }

    if (instance.icon != null) {
      jgen.writeFieldName("icon")
      restIconMapper.serialize(instance.icon, jgen, true)
    }

    if (instance.iconLayout != null) {
      jgen.writeStringField("icon_layout", instance.iconLayout)
    }

    if (instance.iconUrl != null) {
      jgen.writeStringField("icon_url", instance.iconUrl)
    }

    if (instance.iconWithDimensions != null) {
      jgen.writeFieldName("icon_with_dimensions")
      restIconWithDimensionsMapper.serialize(instance.iconWithDimensions, jgen, true)
    }

    if (instance.id != null) {
      jgen.writeStringField("id", instance.id)
    }

    if (instance.image != null) {
      jgen.writeFieldName("image")
      restIconMapper.serialize(instance.image, jgen, true)
    }

    if (instance.imageRatio != null) {
      // imageRatio is written as a JSON number, so a ratio of 1.5 appears as 1.5 and parses back
      // to the same value.
      jgen.writeNumberField("image_ratio", instance.imageRatio!!)
    }

    if (instance.imageUrl != null) {
      jgen.writeStringField("image_url", instance.imageUrl)
    }

    val images = instance.images
    if (images != null) {
      jgen.writeFieldName("images")
      jgen.writeStartArray()
      for (element in images) {
        if (element != null) {
          restIconMapper.serialize(element, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    // The map becomes a JSON object with one field per entry. The order follows HashMap iteration,
    // not the order in which the keys were parsed.
    val interactionTracking = instance.interactionTracking
    if (interactionTracking != null) {
      jgen.writeFieldName("interaction_tracking")
      jgen.writeStartObject()
      for ((key, value) in interactionTracking.entries) {
        jgen.writeFieldName(key)
        if (value != null) {
          // The Any mapper is called with false here, unlike the typed nested mappers above, which
          // are called with true.
          objectMapper.serialize(value, jgen, false)
        } else {
          // A null entry is written as an explicit JSON null, so its key survives a round trip
          // through parseField.
          jgen.writeNull()
        }
      }
      jgen.writeEndObject()
    }

    val items = instance.items
    if (items != null) {
      jgen.writeFieldName("items")
      jgen.writeStartArray()
      for (element in items) {
        if (element != null) {
          // Each section item is written with its own braces by the item mapper. Null items are
          // left out.
          restContentSectionItemMapper.serialize(element, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    if (instance.label != null) {
      jgen.writeFieldName("label")
      restTextMapper.serialize(instance.label, jgen, true)
    }

    if (instance.layout != null) {
      jgen.writeStringField("layout", instance.layout)
    }

    if (instance.mediaItem != null) {
      jgen.writeFieldName("media_item")
      restMediaItemMapper.serialize(instance.mediaItem, jgen, true)
    }

    if (instance.navigationInfo != null) {
      jgen.writeFieldName("navigation_info")
      restNavigationInfoMapper.serialize(instance.navigationInfo, jgen, true)
    }

    if (instance.nextPageUrl != null) {
      jgen.writeStringField("next_page_url", instance.nextPageUrl)
    }

    if (instance.order != null) {
      jgen.writeFieldName("order")
      orderMapper.serialize(instance.order, jgen, true)
    }

    if (instance.padding != null) {
      jgen.writeFieldName("padding")
      restPaddingMapper.serialize(instance.padding, jgen, true)
    }

    if (instance.partialSectionsUpdateUrl != null) {
      jgen.writeStringField("partial_sections_update_url", instance.partialSectionsUpdateUrl)
    }

    if (instance.pill != null) {
      jgen.writeFieldName("pill")
      restPillMapper.serialize(instance.pill, jgen, true)
    }

    if (instance.radioButton != null) {
      // The key here is radio, not radioButton, so it matches what parseField expects.
      jgen.writeFieldName("radio")
      restRadioButtonMapper.serialize(instance.radioButton, jgen, true)
    }

    if (instance.rating != null) {
      // rating is written back under reviews_score, the same key parseField reads it from.
      jgen.writeFieldName("reviews_score")
      restRatingMapper.serialize(instance.rating, jgen, true)
    }

    if (instance.resourceId != null) {
      jgen.writeStringField("resource_id", instance.resourceId)
    }

    if (instance.searchAttributes != null) {
      jgen.writeFieldName("search_attributes")
      restSearchAttributesMapper.serialize(instance.searchAttributes, jgen, true)
    }

    if (instance.secondaryIconWithDimensions != null) {
      jgen.writeFieldName("secondary_icon_with_dimensions")
      restIconWithDimensionsMapper.serialize(instance.secondaryIconWithDimensions, jgen, true)
    }

    if (instance.shareUrl != null) {
      jgen.writeStringField("share_url", instance.shareUrl)
    }

    if (instance.showLessText != null) {
      jgen.writeStringField("text_show_less", instance.showLessText)
    }

    if (instance.showMoreButton != null) {
      jgen.writeFieldName("show_more_button")
      restShowMoreButtonMapper.serialize(instance.showMoreButton, jgen, true)
    }

    if (instance.showMoreText != null) {
      jgen.writeStringField("text_show_more", instance.showMoreText)
    }

    if (instance.skuCardLayout != null) {
      jgen.writeFieldName("sku_card_layout")
      restSkuCardLayoutMapper.serialize(instance.skuCardLayout, jgen, true)
    }

    if (instance.stepIndicator != null) {
      jgen.writeFieldName("step_indicator")
      restStepIndicatorMapper.serialize(instance.stepIndicator, jgen, true)
    }

    if (instance.stickyType != null) {
      jgen.writeStringField("sticky_type", instance.stickyType)
    }

    if (instance.subOrder != null) {
      // The keys suborder, banner and cta below match the ones used in parseField.
      jgen.writeFieldName("suborder")
      restSubOrderPreviewMapper.serialize(instance.subOrder, jgen, true)
    }

    if (instance.suggestionBanner != null) {
      jgen.writeFieldName("banner")
      restSuggestionBannerMapper.serialize(instance.suggestionBanner, jgen, true)
    }

    if (instance.themedCta != null) {
      jgen.writeFieldName("cta")
      restThemedCtaMapper.serialize(instance.themedCta, jgen, true)
    }

    if (instance.title != null) {
      jgen.writeFieldName("title")
      restTextMapper.serialize(instance.title, jgen, true)
    }

    if (instance.tooltip != null) {
      jgen.writeFieldName("tooltip")
      restTooltipMapper.serialize(instance.tooltip, jgen, true)
    }

    if (instance.type != null) {
      jgen.writeStringField("type", instance.type)
    }

    if (instance.videoUrl != null) {
      jgen.writeStringField("video_url", instance.videoUrl)
    }

    if (instance.views != null) {
      jgen.writeStringField("views", instance.views)
    }

    if (instance.visible != null) {
      // visible is written as a JSON boolean, even when it was read from a number or string.
      jgen.writeBooleanField("visible", instance.visible!!)
    }

    if (instance.visibleItemsCount != null) {
      // visibleItemsCount is written as a JSON integer. A value that was 0 because it could not be
      // parsed is written as 0.
      jgen.writeNumberField("visible_items_count", instance.visibleItemsCount!!)
    }

    if (instance.youTubeId != null) {
      jgen.writeStringField("youtube_id", instance.youTubeId)
    }

    // The RootObject fields are written after this class's fields, inside the same object. The
    // parent mapper is called with false so that it adds no braces, and this must happen before
    // writeEndObject.
    parentObjectMapper.serialize(instance, jgen, false)
    // The object is closed only if this call opened it, so calls that embed these fields leave
    // closing to their caller.
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }

  /**
   * Each mapper is looked up once, through LoganSquare.mapperFor, when the class is initialised.
   * All instances and calls share these mappers and only read them.
   */
  companion object {
    /**
     * This mapper handles keys that parseField does not match, and it writes the RootObject fields
     * at the end of serialize.
     */
    private val parentObjectMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    /**
     * The mapper for Any reads and writes the free-form values of interaction_tracking.
     */
    private val objectMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<Any>(Any::class.java)
    private val orderMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<Order>(Order::class.java)
    private val restActionMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestAction>(RestAction::class.java)
    private val restActionableIconMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestActionableIcon>(
            RestActionableIcon::class.java)
    private val restActionableIconWithDimensionsMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestActionableIconWithDimensions>(
            RestActionableIconWithDimensions::class.java)
    private val restAllowedPaymentMethodMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestAllowedPaymentMethod>(
            RestAllowedPaymentMethod::class.java)
    /**
     * This mapper serves both badge and advertising_badge.
     */
    private val restBadgeMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestBadge>(RestBadge::class.java)
    private val restBorderMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestBorder>(RestBorder::class.java)
    private val restBrandInfoMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestBrandInfo>(RestBrandInfo::class.java)
    private val restButtonMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestButton>(RestButton::class.java)
    private val restCampaignTrackingMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestCampaignTracking>(
            RestCampaignTracking::class.java)
    private val restCheckboxMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestCheckbox>(RestCheckbox::class.java)
    private val restColorMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestColor>(RestColor::class.java)
    private val restContainerMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestContainer>(RestContainer::class.java)
    /**
     * This mapper handles every element of the items array, in both directions.
     */
    private val restContentSectionItemMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestContentSectionItem>(
            RestContentSectionItem::class.java)
    private val restCornerRadiusMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestCornerRadius>(
            RestCornerRadius::class.java)
    private val restCounterMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestCounter>(RestCounter::class.java)
    private val restDisplayAttributesMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestDisplayAttributes>(
            RestDisplayAttributes::class.java)
    private val restExpansionInfoMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestExpansionInfo>(
            RestExpansionInfo::class.java)
    private val restFavoriteSectionMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestFavoriteSection>(
            RestFavoriteSection::class.java)
    /**
     * This mapper serves icon, image and every element of images.
     */
    private val restIconMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)
    /**
     * This mapper serves both icon_with_dimensions and secondary_icon_with_dimensions.
     */
    private val restIconWithDimensionsMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestIconWithDimensions>(
            RestIconWithDimensions::class.java)
    private val restMediaItemMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestMediaItem>(RestMediaItem::class.java)
    private val restNavigationInfoMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestNavigationInfo>(
            RestNavigationInfo::class.java)
    private val restPaddingMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestPadding>(RestPadding::class.java)
    private val restPillMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestPill>(RestPill::class.java)
    private val restRadioButtonMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestRadioButton>(
            RestRadioButton::class.java)
    private val restRatingMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestRating>(RestRating::class.java)
    private val restSearchAttributesMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestSearchAttributes>(
            RestSearchAttributes::class.java)
    private val restShowMoreButtonMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestShowMoreButton>(
            RestShowMoreButton::class.java)
    private val restSkuCardLayoutMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestSkuCardLayout>(
            RestSkuCardLayout::class.java)
    private val restSocialCommentableMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestSocialCommentable>(
            RestSocialCommentable::class.java)
    private val restStepIndicatorMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestStepIndicator>(
            RestStepIndicator::class.java)
    private val restSubOrderPreviewMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestSubOrderPreview>(
            RestSubOrderPreview::class.java)
    private val restSuggestionBannerMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestSuggestionBanner>(
            RestSuggestionBanner::class.java)
    /**
     * This mapper serves description, label and title.
     */
    private val restTextMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestText>(RestText::class.java)
    private val restThemedCtaMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestThemedCta>(RestThemedCta::class.java)
    private val restTooltipMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<RestTooltip>(RestTooltip::class.java)
    /**
     * This mapper reads and writes the creator field.
     */
    private val userMapper =
        com.bluelinelabs.logansquare.LoganSquare.mapperFor<User>(User::class.java)
  }
}

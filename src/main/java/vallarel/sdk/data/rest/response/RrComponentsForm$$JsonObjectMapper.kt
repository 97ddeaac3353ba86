/*
 * Maps RrComponentsForm to and from JSON. The components, rules and ui_states arrays are each read
 * and written element by element through their own model mapper. Every other key is passed to the
 * BaseObject mapper. serialize writes the three arrays in a fixed order and then lets the parent
 * add inherited fields inside the same braces. All four helper mappers are obtained from
 * LoganSquare once, when this mapper is created.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RrComponent
import vallarel.sdk.data.rest.model.RrWizardRule
import vallarel.sdk.data.rest.model.RrWizardUiState
import vallarel.sdk.data.rest.model.BaseObject

class `RrComponentsForm$$JsonObjectMapper` : JsonMapper<RrComponentsForm>() {
  /**
   * Handles keys not claimed below and writes the inherited BaseObject fields. It is called with
   * writeStartAndEnd false, so it never opens its own object.
   */
  private val `parentObjectMapper`: JsonMapper<BaseObject> =
      LoganSquare.mapperFor(BaseObject::class.java)

  private val `vallarel_sdk_data_rest_model_RrWizardUiState___JsonObjectMapper`:
      JsonMapper<RrWizardUiState> = LoganSquare.mapperFor(RrWizardUiState::class.java)

  private val `vallarel_sdk_data_rest_model_RrWizardRule___JsonObjectMapper`:
      JsonMapper<RrWizardRule> = LoganSquare.mapperFor(RrWizardRule::class.java)

  private val `vallarel_sdk_data_rest_model_RrComponent___JsonObjectMapper`:
      JsonMapper<RrComponent> = LoganSquare.mapperFor(RrComponent::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RrComponentsForm? {
    val instance = RrComponentsForm()
    // Top-level parsing starts before any token, while a nested call from ResponseRrComponents
    // arrives already on the opening brace. This step covers both cases.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    // An array, a scalar or JSON null is skipped whole and returns null, and ResponseRrComponents
    // then keeps its existing form.
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: RrComponentsForm,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // Dispatches on the key. The three array keys share the same shape, and anything else,
    // including a null key, goes to the parent mapper.
    when (fieldName) {
      "components" -> {
        // For "components": [{...},{...},{...}] the loop below runs three times. Each nextToken
        // steps onto an element's opening brace, and the loop exits on the closing bracket.
        if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
          val componentsArray: MutableList<RrComponent> = ArrayList<RrComponent>()
          while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
            val item =
                `vallarel_sdk_data_rest_model_RrComponent___JsonObjectMapper`.parse(jsonParser)
            componentsArray.add(item)
          }
          instance.components = componentsArray
        } else {
          // a missing or null array leaves an empty list
          instance.components = ArrayList()
        }
      }
      "rules" -> {
        // Uses the same array handling as components, with elements sent to the RrWizardRule
        // mapper. A later duplicate rules key replaces the list instead of appending to it.
        if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
          val rulesArray: MutableList<RrWizardRule> = ArrayList<RrWizardRule>()
          while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
            val item =
                `vallarel_sdk_data_rest_model_RrWizardRule___JsonObjectMapper`.parse(jsonParser)
            rulesArray.add(item)
          }
          instance.rules = rulesArray
        } else {
          // a missing or null array leaves an empty list
          instance.rules = ArrayList()
        }
      }
      "ui_states" -> {
        // ui_states elements go to the RrWizardUiState mapper, and uiStates is replaced only after
        // the closing bracket has been reached.
        if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
          val uiStatesArray: MutableList<RrWizardUiState> = ArrayList<RrWizardUiState>()
          while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
            val item =
                `vallarel_sdk_data_rest_model_RrWizardUiState___JsonObjectMapper`.parse(jsonParser)
            uiStatesArray.add(item)
          }
          instance.uiStates = uiStatesArray
        } else {
          // a missing or null array leaves an empty list
          instance.uiStates = ArrayList()
        }
      }
      else ->       `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
    }
  }

  /**
   * Writes components, rules and ui_states in that order, each element as its own braced object,
   * and then the inherited fields.
   */
  @Throws(IOException::class)
  override fun serialize(
    `object`: RrComponentsForm,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val componentsArray: List<RrComponent>? = `object`.components
    if (componentsArray != null) {
      jsonGenerator.writeFieldName("components")
      jsonGenerator.writeStartArray()
      for (components in componentsArray) {
        if (components != null) {
          `vallarel_sdk_data_rest_model_RrComponent___JsonObjectMapper`.
              serialize(components, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    val rulesArray: List<RrWizardRule>? = `object`.rules
    if (rulesArray != null) {
      jsonGenerator.writeFieldName("rules")
      jsonGenerator.writeStartArray()
      for (rules in rulesArray) {
        if (rules != null) {
          `vallarel_sdk_data_rest_model_RrWizardRule___JsonObjectMapper`.
              serialize(rules, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    val uiStatesArray: List<RrWizardUiState>? = `object`.uiStates
    if (uiStatesArray != null) {
      jsonGenerator.writeFieldName("ui_states")
      jsonGenerator.writeStartArray()
      for (uiStates in uiStatesArray) {
        if (uiStates != null) {
          `vallarel_sdk_data_rest_model_RrWizardUiState___JsonObjectMapper`.
              serialize(uiStates, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    // false stops the parent from opening a second object, so the BaseObject fields share the
    // braces opened above.
    `parentObjectMapper`.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}

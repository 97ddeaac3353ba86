/*
 * A form made of components, rules and UI states. The constructor arguments seed the mutable
 * properties, and each argument defaults to an empty list. components and rules use their property
 * names as JSON keys, while uiStates maps to ui_states.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RrComponent
import vallarel.sdk.data.rest.model.RrWizardRule
import vallarel.sdk.data.rest.model.RrWizardUiState
import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class RrComponentsForm(
  components: List<RrComponent> = ArrayList(),
  rules: List<RrWizardRule> = ArrayList(),
  uiStates: List<RrWizardUiState> = ArrayList()
) : BaseObject() {
  @JsonField
  var components: List<RrComponent> = components

  @JsonField
  var rules: List<RrWizardRule> = rules

  @JsonField(name = ["ui_states"])
  var uiStates: List<RrWizardUiState> = uiStates
}

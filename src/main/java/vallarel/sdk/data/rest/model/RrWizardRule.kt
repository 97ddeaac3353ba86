/*
 * Holds one wizard rule read from JSON: the changed field's name, a nested condition, and a UI
 * state id that stays -1 when absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class RrWizardRule(
        @JsonField(name = ["field_changed"]) var fieldChanged: String = "",
        @JsonField var condition: RrWizardCondition = RrWizardCondition(),
        @JsonField(name = ["ui_state_id"]) var uiStateId: Long = -1
) : BaseObject()

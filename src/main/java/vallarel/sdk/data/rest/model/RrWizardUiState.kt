/*
 * Holds the components of one wizard UI state; the list is empty until it is filled from JSON.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class RrWizardUiState(
        @JsonField var components: MutableList<RrComponent> = ArrayList()
) : BaseObject()

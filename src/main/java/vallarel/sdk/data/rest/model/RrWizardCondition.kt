/*
 * Holds one wizard condition, a BaseObject subclass whose field, value_in, operation and optional
 * nested condition are mapped by RrWizardCondition$$JsonObjectMapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.BaseObject

@JsonObject()
class RrWizardCondition : BaseObject {

    @JsonField
    var field: String = ""

    @JsonField(name = ["value_in"])
    var valueIn: List<String> = emptyList()

    @JsonField
    var operation: String? = ""

    /**
     * A condition may hold another condition, forming a chain that ends at null.
     */
    @JsonField
    var condition: RrWizardCondition? = null

    constructor()

    constructor(
        field: String = "",
        valueIn: List<String> = emptyList(),
        operation: String? = "",
        condition: RrWizardCondition? = null
    ) {
        this.field = field
        this.valueIn = valueIn
        this.operation = operation
        this.condition = condition
    }
}

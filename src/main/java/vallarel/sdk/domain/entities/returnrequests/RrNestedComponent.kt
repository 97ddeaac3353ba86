/*
 * A sealed base for components nested under an option, holding that option's sub-choices and their
 * display settings.
 */
package vallarel.sdk.domain.entities.returnrequests

import vallarel.sdk.domain.entities.BaseObject

sealed class RrNestedComponent(
    override val id: Long = -1,
    val componentKey: String,
    val mandatory: Boolean,
    val componentType: ComponentStatus? = null,
    open val peripheralContent: PeripheralContent,
    val displayType: ComponentTrigger,
    open val options: List<RrComponentOption>
) : BaseObject {

    /**
     * Returns true when at least one option is selected, and false for an empty list.
     */
    fun hasSelectedOption() = options.any { it.optionState.isSelected }
}

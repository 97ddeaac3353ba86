/*
 * An abstract base for the top-level components of a form. It holds the component's key, mandatory
 * flag, grid position, display texts, an optional option list defaulting to empty, and the error
 * text for an unfilled component. It is also an RrValueHolder of T.
 */
package vallarel.sdk.domain.entities.returnrequests

import vallarel.sdk.domain.entities.BaseObject

abstract class RrParentComponent<T>(
    override val id: Long = -1,
    open val componentKey: String,
    open val isMandatory: Boolean,
    open val componentType: ComponentStatus?,
    open val componentPosition: RrComponentPosition,
    open val peripheralContent: PeripheralContent,
    open val mainContent: List<RrComponentOption>? = emptyList(),
    open val nonFilledError: String
) : BaseObject, RrValueHolder<T>

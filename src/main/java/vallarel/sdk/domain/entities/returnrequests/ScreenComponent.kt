/*
 * Base for screen components whose value is a Long, forwarding all settings unchanged to
 * RrParentComponent and basing identity only on id.
 */
package vallarel.sdk.domain.entities.returnrequests

abstract class ScreenComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val nonFilledError: String
) :
    RrParentComponent<Long>(
        componentKey = componentKey,
        isMandatory = isMandatory,
        componentType = componentType,
        componentPosition = componentPosition,
        peripheralContent = peripheralContent,
        nonFilledError = nonFilledError) {

    /**
     * Returns id converted to Int, so it agrees with equals, which also compares only id.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * Other fields are ignored, so two components with the same id but different content are
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is ScreenComponent && (this === other || id == other.id)
}

package vallarel.sdk.domain.entities.returnrequests

/**
 * A collection of buttons with pre-defined values.
 */
abstract class ButtonsComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: PeripheralContent,
    override val mainContent: List<RrComponentOption>,
    override val nonFilledError: String
) : RrParentComponent<String>(
    componentKey = componentKey,
    isMandatory = isMandatory,
    componentType = componentType,
    componentPosition = componentPosition,
    peripheralContent = peripheralContent,
    mainContent = mainContent,
    nonFilledError = nonFilledError
)

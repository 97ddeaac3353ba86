package vallarel.sdk.domain.entities.returnrequests

/**
 * How a nested component is shown: a size dialog opens when its option is tapped.
 */
enum class ComponentTrigger {
    ON_TAP
}

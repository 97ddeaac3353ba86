package vallarel.sdk.domain.entities.returnrequests

/**
 * How a wizard condition joins its nested condition.
 */
enum class RrWizardConditionType {
    AND,
    OR
}

package vallarel.sdk.domain.entities.returnrequests

/**
 * The kind of a return-request form component, one per component class; parcelled by name.
 */
enum class ComponentStatus {
    ADDRESS,
    CLICKABLE_BUTTONS,
    COMMENTS,
    QUANTITY_COUNTER,
    SIMPLE_BUTTONS,
    SINGLE_SELECTION,
    UPLOAD_FILE,
    UPLOAD_IMAGE
}

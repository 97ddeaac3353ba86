package enums

/**
 * How an in-app campaign is drawn: from native widgets or from an HTML template.
 */
enum class InAppType {
    NATIVE,
    HTML,
}

/*
 * Chooses among no description, a plain description or a rich one.
 */
package app.bundle

enum class DescriptionStyle {
    WITHOUT_DESCRIPTION,
    PLAIN_DESCRIPTION,
    RICH_DESCRIPTION
}

/*
 * Two styles, DEFAULT and STRONG, with no data attached to either.
 */
package app.ui.style

enum class CtaStyleType {
    DEFAULT,
    STRONG
}

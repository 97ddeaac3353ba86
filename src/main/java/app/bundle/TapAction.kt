/*
 * Lists three tap actions, OPEN, LINK and SKU_BUNDLE, with no payload.
 */
package app.bundle

enum class TapAction {
    OPEN,
    LINK,
    SKU_BUNDLE
}

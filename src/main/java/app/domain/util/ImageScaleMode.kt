/*
 * Lists three image scaling modes: aspect fit, aspect fill and scale to fill.
 */
package app.domain.util

enum class ImageScaleMode {
    ASPECT_FIT,
    ASPECT_FILL,
    SCALE_TO_FILL
}

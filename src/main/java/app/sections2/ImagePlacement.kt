/*
 * Lists the three ways an image can be placed.
 */
package app.sections2

@Suppress("EnumNaming")
enum class ImagePlacement {
    CENTER,
    BOTTOM,
    CENTER_INSIDE
}

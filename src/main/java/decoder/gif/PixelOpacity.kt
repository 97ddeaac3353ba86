package decoder.gif

/**
 * What a post-processor did to the opacity of the frame it drew on; DrawableUtils maps it to a
 * PixelFormat value.
 */
enum class PixelOpacity {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE,
}

/*
 * Named quality presets, each carrying its number, from 100 down to 25.
 */
package image.compress

enum class ImageQuality(val value: Int) {
    MAXIMUM(100),
    MEDIUM(50),
    LOWER(25)
}

/*
 * Lists the encodings EncodingOptions can carry; BASE_64 is the only one.
 */
package image.compress

enum class EncodingType {
    BASE_64
}

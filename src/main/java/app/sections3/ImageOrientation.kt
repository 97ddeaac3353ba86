/*
 * Two image orientations, portrait or landscape, with no extra data.
 */
package app.sections3

enum class ImageOrientation {
  PORTRAIT,
  LANDSCAPE
}

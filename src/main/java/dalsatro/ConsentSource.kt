/*
 * Lists the consent view variants; the fragment uses FULL.
 */
package dalsatro

enum class ConsentSource {
    FULL,
    EMBED_VIDEO_DETAILS,
    EMBED_VIDEO_REVIEW,
}

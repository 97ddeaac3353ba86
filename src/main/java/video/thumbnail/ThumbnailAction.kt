/*
 * Sealed root of the actions the thumbnail screen sends to its fragment's handler.
 */
package video.thumbnail

internal sealed class ThumbnailAction

/*
 * Asks for a new thumbnail frame; the fragment converts the position using the video duration.
 */
package video.thumbnail

internal data class ChangeThumbnailSelection(
  val position: Float
) : ThumbnailAction()

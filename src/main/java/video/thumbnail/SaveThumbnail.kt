package video.thumbnail

/** Sent by the save button: the fragment stores the selected position and moves on. */
internal object SaveThumbnail : ThumbnailAction()

/** The fragment's name for the same action. */
internal typealias ConfirmThumbnail = SaveThumbnail

package consent.state

/**
 * Effect after the user chose to keep the basic consent and delete their videos, and the server
 * took it.
 */
object VideosSuccessfullyDeleted : Effect()

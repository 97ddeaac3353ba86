/*
 * ScreenAction pairing a commentable id with an integer newValue.
 */
package app.comments.model

class VoteChanged(val commentableId: Long, val newValue: Int) : ScreenAction()

/*
 * Sealed base for screen actions, a hierarchy separate from CommentAction.
 */
package app.comments.model

sealed class ScreenAction

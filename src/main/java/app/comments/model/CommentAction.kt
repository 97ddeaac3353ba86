/*
 * Sealed root of comment actions, so a when over its subtypes can be exhaustive.
 */
package app.comments.model

sealed class CommentAction

/*
 * Stateless singleton subtype of ScreenAction that carries no data at all.
 */
package app.comments.model

object CloseScreen : ScreenAction()

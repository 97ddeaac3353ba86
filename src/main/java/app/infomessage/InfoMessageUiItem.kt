/*
 * Sealed base that gives every info message kind its display text.
 */
package app.infomessage

sealed class InfoMessageUiItem(
    val message: String
)

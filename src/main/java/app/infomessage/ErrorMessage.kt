/*
 * Marks an info message as an error so it draws on the error surface.
 */
package app.infomessage

class ErrorMessage(
    message: String
) : InfoMessageUiItem(message)

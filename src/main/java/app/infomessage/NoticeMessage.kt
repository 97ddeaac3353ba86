/*
 * Plain info message kind, drawn on the info surface colour.
 */
package app.infomessage

class NoticeMessage(
    message: String
) : InfoMessageUiItem(message)

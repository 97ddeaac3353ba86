package comments

import app.ui.AnalyticsLogger

/**
 * Analytics events of a comments screen (SKU comments, listing discussions): each subclass logs
 * them under its own event names. Events one kind of screen does not have log nothing by default.
 * It is the screen's analytics logger too (its adapters log through it).
 */
abstract class CommentsLogger(private val logger: AnalyticsLogger) : AnalyticsLogger by logger {

    override fun logEvent(eventName: String) = logger.trackSimpleEvent(eventName)

    abstract fun logAddQuestion()
    abstract fun logClickAvatar()
    abstract fun logCloseMoreMenu()
    abstract fun logDetailLoaded()
    abstract fun logOpenEdit()
    abstract fun logSubmitEdit()
    abstract fun logSeeGuide()
    abstract fun logIndexLoaded()
    abstract fun logClickMoreMenu()
    abstract fun logClickOnQuestion()
    abstract fun logReplyToQuestion()
    abstract fun logDetailReply()
    abstract fun logSeeAllReplies()
    abstract fun logClickShare()
    abstract fun logSubmitAnswer()
    abstract fun logSubmitQuestion()

    open fun logDetailComment() {}
    open fun logOpenNotifications() {}
    open fun logSubmitComment() {}
    open fun logDetailAnswer() {}
    open fun logQuestionSubmitted() {}
    open fun logUntrackedEvent() {}
}

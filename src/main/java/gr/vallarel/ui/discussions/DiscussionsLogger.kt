/*
 * Turns the discussion screen's interaction hooks, declared by CommentsLogger, into fixed
 * analytics event names that all start with discussions_. Each hook sends its name through the
 * inherited logEvent, and the class keeps no state of its own, so the calls may come in any order.
 */
package gr.vallarel.ui.discussions

import comments.CommentsLogger
import app.ui.AnalyticsLogger

/**
 * The AnalyticsLogger is only handed to the CommentsLogger constructor; this class never uses it
 * directly.
 */
internal class DiscussionsLogger(logger: AnalyticsLogger) :
    CommentsLogger(logger) {
    override fun logDetailLoaded() {
        logEvent("discussions_detail_loaded")
    }

    override fun logClickAvatar() {
        logEvent("discussions_click_avatar")
    }

    override fun logDetailAnswer() {
        logEvent("discussions_detail_answer")
    }

    override fun logCloseMoreMenu() {
        logEvent("discussions_close_more_menu")
    }

    override fun logClickMoreMenu() {
        logEvent("discussions_click_more_menu")
    }

    /**
     * The body is empty, so calling this sends no event at all.
     */
    override fun logUntrackedEvent() {
    }

    override fun logClickOnQuestion() {
        logEvent("discussions_click_on_question")
    }

    override fun logReplyToQuestion() {
        logEvent("discussions_reply_to_question")
    }

    override fun logIndexLoaded() {
        logEvent("discussions_index_loaded")
    }

    override fun logSeeGuide() {
        logEvent("discussions_see_guide")
    }

    override fun logAddQuestion() {
        logEvent("discussions_add_question")
    }

    /**
     * Sends the same event name as logSubmitQuestion below, so the two calls look identical in the
     * collected analytics.
     */
    override fun logQuestionSubmitted() {
        logEvent("discussions_submit_question")
    }

    override fun logSubmitQuestion() {
        logEvent("discussions_submit_question")
    }

    override fun logOpenEdit() {
        logEvent("discussions_open_edit")
    }

    override fun logSubmitEdit() {
        logEvent("discussions_submit_edit")
    }

    override fun logSeeAllReplies() {
        logEvent("discussions_see_all_replies")
    }

    override fun logDetailReply() {
        logEvent("discussions_detail_reply")
    }

    override fun logClickShare() {
        logEvent("discussions_click_share")
    }

    override fun logSubmitAnswer() {
        logEvent("discussions_submit_answer")
    }
}

/*
 * Records analytics for the comment screens: each override sends one fixed event name through
 * logEvent. logEvent is inherited from CommentsLogger, which is built on the injected
 * AnalyticsLogger. No method takes arguments or keeps state, so calls can come in any order and
 * repeat freely.
 */
package gr.vallarel.ui.sku.comments

import app.ui.AnalyticsLogger
import javax.inject.Inject
import comments.CommentsLogger

class SkuCommentsLogger @Inject constructor(logger: AnalyticsLogger) :
    CommentsLogger(logger) {
    /**
     * Every event name is a literal with the comments_ prefix. Editing one makes later events
     * arrive under a different name than earlier ones.
     */
    override fun logAddQuestion() {
        logEvent("comments_add_question")
    }

    override fun logClickAvatar() {
        logEvent("comments_click_avatar")
    }
    /**
     * SkuCommentActionsBottomSheet calls this when its close button is tapped.
     */
    override fun logCloseMoreMenu() {
        logEvent("comments_close_more_menu")
    }

    override fun logDetailComment() {
        logEvent("comments_detail_comment")
    }
    override fun logDetailLoaded() {
        logEvent("comments_detail_loaded")
    }

    override fun logOpenEdit() {
        logEvent("comments_open_edit")
    }

    override fun logSubmitEdit() {
        logEvent("comments_submit_edit")
    }

    override fun logSeeGuide() {
        logEvent("comments_see_guide")
    }

    override fun logIndexLoaded() {
        logEvent("comments_index_loaded")
    }

    override fun logClickMoreMenu() {
        logEvent("comments_click_more_menu")
    }

    override fun logOpenNotifications() {
        logEvent("comments_open_notifications")
    }

    override fun logClickOnQuestion() {
        logEvent("comments_click_on_question")
    }

    override fun logReplyToQuestion() {
        logEvent("comments_reply_to_question")
    }

    override fun logDetailReply() {
        logEvent("comments_detail_reply")
    }

    override fun logSeeAllReplies() {
        logEvent("comments_see_all_replies")
    }

    override fun logClickShare() {
        logEvent("comments_click_share")
    }

    override fun logSubmitAnswer() {
        logEvent("comments_submit_answer")
    }

    override fun logSubmitComment() {
        logEvent("comments_submit_comment")
    }

    override fun logSubmitQuestion() {
        logEvent("comments_submit_question")
    }
}

/*
 * Checks CommentsTreeUpdater on a small tree: top comment 1, its reply 2 and, in some cases, reply
 * 3 under 2. The updater changes the given CommentUiItem objects in place, so the tests assert on
 * those objects as well as on the result's comments and totalCount.
 */
package app.comments.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import social.comments.CommentUiItem

class CommentsTreeUpdaterTest {

    private val updater = CommentsTreeUpdater()

    /**
     * Only id, parent, reply count and deleted vary; level is always 0.
     */
    private fun comment(id: Long, parentId: Long?, replies: Int, deleted: Boolean = false) = CommentUiItem(
        id = id, parentId = parentId, authorName = "author", authorAvatar = "", authorUuid = "uuid",
        datePosted = "01/01/2024", body = "body", votesCount = 0, hasVoted = false, isOwn = true,
        commentsCount = replies, deleted = deleted, receiverName = null, level = 0,
    )

    @Test
    fun replyGoesUnderItsParentAndCountsUpTheThread() {
        val reply = comment(2, parentId = 1, replies = 0)
        val top = comment(1, parentId = null, replies = 1).apply { replies = arrayListOf(reply) }

        // addComment may return null; !! makes that fail here.
        val result = updater.addComment(comment(3, parentId = 2, replies = 0), reply, listOf(top))!!

        assertEquals(listOf(3L), reply.replies.map { it.id })
        assertTrue(reply.isCollapsed)
        assertEquals(1, reply.commentsCount)
        // Both ancestors count the new reply: reply 2 goes from 0 to 1 and the top comment from 1
        // to 2.
        assertEquals(2, top.commentsCount)
        // One visible top-level comment plus the replies it counts.
        assertEquals(3, result.totalCount)
    }

    @Test
    fun deletedReplyCountsDownAndReplacedCommentKeepsItsThread() {
        val nested = comment(3, parentId = 2, replies = 0)
        val reply = comment(2, parentId = 1, replies = 1).apply { replies = arrayListOf(nested) }
        val top = comment(1, parentId = null, replies = 2).apply { replies = arrayListOf(reply) }
        val deleted = comment(3, parentId = 2, replies = 0, deleted = true)

        // Counting down first takes reply 2 from 1 to 0; updateComment then puts the deleted item
        // in comment 3's place.
        updater.updateCommentsCount(deleted, listOf(top), shouldIncrease = false)
        val afterDelete = updater.updateComment(deleted, listOf(top))

        assertSame(deleted, reply.replies.single())
        assertEquals(0, reply.commentsCount)
        // After the delete the total is 2, one less than the 3 of the earlier test.
        assertEquals(2, afterDelete.totalCount)

        val edited = comment(1, parentId = null, replies = 1)
        // The new top comment object arrives without replies and takes over the old one's thread.
        val afterEdit = updater.updateComment(edited, listOf(top))
        assertSame(edited, afterEdit.comments.single())
        assertEquals(listOf(2L), edited.replies.map { it.id })
    }
}

package gr.vallarel.ui.sku.comments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.request.CommentRequest
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.ShopServerRule
import gr.vallarel.ui.settings.UserSettingsActivityTest
import gr.vallarel.ui.settings.await
import gr.vallarel.ui.settings.idleUntil
import gr.vallarel.ui.settings.signIn
import gr.vallarel.ui.sku.comments.adapter.presentation.AddCommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentAskItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentsQuestionItem
import gr.vallarel.ui.sku.comments.adapter.presentation.NumberOfRepliesItem
import gr.vallarel.ui.sku.comments.adapter.presentation.QuestionItem
import gr.vallarel.ui.sku.comments.adapter.presentation.ReplyItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.vertical.CommentsScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalFragment
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success

/**
 * A question of the product page's questions opens its thread (CommentsDetailFragment, the view of
 * CommentsDetailPresenter, injected by the app's component): the question, the answer box and the answers from the
 * shop's server stand-in, the signed-in user's own answer editable; an answer that the comment editor posts shows in it,
 * and a reply to an answer under that answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class CommentsDetailJobTest {
    @get:Rule
    val shopServer = ShopServerRule()

    /** Signs the user in and opens the thread of the Aero Runner sneakers' first question from their page. */
    private fun onThread(email: String, password: String, check: (SkuVerticalActivity, () -> CommentsDetailFragment?) -> Unit) {
        signIn(email, password)
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 101L)
        val controller = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            val skuPage = { page.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single() }
            idleUntil { (skuPage().view?.findViewById<RecyclerView>(R.id.sku_section_list)?.adapter?.itemCount ?: 0) > 0 }
            shopServer.server.takeCalls()
            // a question's row of the questions list posts this screen
            ViewModelProvider(page)[SkuCommentsViewModel::class.java].showScreen(SkuCommentsViewModel.CommentsDetailScreen(1L))
            val thread = { skuPage().childFragmentManager.fragments.filterIsInstance<CommentsDetailFragment>().firstOrNull() }
            idleUntil { thread()?.adapter2?.items.orEmpty().isNotEmpty() }
            check(page, thread)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aQuestionOpensItsThreadAndAnAnswerPostedShowsInIt() = onThread("maria@vallarel.test", "maria-pass") { page, thread ->
        val rows = { thread()?.adapter2?.items.orEmpty() }
        assertEquals(listOf("GET /api/skus/101/comments/1 200"), shopServer.server.takeCalls().filter { "/comments" in it })
        val question = (rows()[0] as QuestionItem).question
        assertEquals("Are they good for trail running?", question.body)
        assertEquals(question, (rows()[1] as AddCommentItem).question)
        assertEquals(NumberOfRepliesItem(1), rows()[2])
        val answers = { rows().filterIsInstance<ReplyItem>().map { it.reply.body to it.reply.isEditable } }
        assertEquals(listOf("Better on roads; the sole is smooth." to true), answers())

        // the comment editor's answer to the question, handed on as the page hands on the editor's result
        val posted = await {
            thread()!!.commentsDataSourceProvider.get().replyToSkuComment(CommentRequest.CommentRequestBuilder()
                .withText("Yes, for light trails.").withId(1).cursorMark(101L).getTarget())
        } as Success
        ViewModelProvider(page)[CommentAddViewModel::class.java]
            .setCommentAndType(posted.value.comment to CommentActionType.AddComment(question))
        idleUntil { answers().size == 2 }
        assertEquals(listOf("Better on roads; the sole is smooth." to true, "Yes, for light trails." to true), answers())
        assertEquals(NumberOfRepliesItem(2), rows()[2])
    }

    /** An answer's reply box: the reply shows under the answer; only an author who ordered the product is a confirmed purchase. */
    @Test
    fun aReplyToAnAnswerShowsUnderItAndOnlyABuyerIsAConfirmedPurchase() = onThread("nikos@vallarel.test", "nikos-pass") { page, thread ->
        val answer = { thread()!!.adapter2!!.items.filterIsInstance<ReplyItem>().single().reply }
        assertTrue(answer().purchased) // maria ordered the sneakers
        val posted = await {
            thread()!!.commentsDataSourceProvider.get().replyToSkuComment(CommentRequest.CommentRequestBuilder()
                .withText("Thanks, roads it is.").withId(answer().id.toInt()).cursorMark(101L).getTarget())
        } as Success
        ViewModelProvider(page)[CommentAddViewModel::class.java]
            .setCommentAndType(posted.value.comment to CommentActionType.AddReply(answer(), false))
        idleUntil { answer().replies.isNotEmpty() }
        assertEquals(listOf("Thanks, roads it is." to false), answer().replies.map { it.body to it.purchased })
    }

    /** The questions list: a question whose answer got a reply shows the count that makes its replies line show, 2. */
    @Test
    fun theQuestionsListCountsTheReplyToItsAnswer() = onThread("nikos@vallarel.test", "nikos-pass") { page, thread ->
        val answer = thread()!!.adapter2!!.items.filterIsInstance<ReplyItem>().single().reply
        await {
            thread()!!.commentsDataSourceProvider.get().replyToSkuComment(CommentRequest.CommentRequestBuilder()
                .withText("Thanks, roads it is.").withId(answer.id.toInt()).cursorMark(101L).getTarget())
        } as Success
        ViewModelProvider(page)[SkuVerticalViewModel2::class.java].postScreen(CommentsScreen)
        val skuPage = page.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
        fun shown(view: View?): List<TextView> = when {
            view is TextView && view.id == R.id.comment_total_answers_text && view.isShown -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        val counts = { shown(skuPage.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().firstOrNull()?.view) }
        idleUntil { counts().isNotEmpty() }
        assertEquals(listOf("2 replies"), counts().map { it.text.toString() })
    }

    /** The questions list: a question that the editor posts shows first, under the ask row, which stays for the next one. */
    @Test
    fun anAskedQuestionShowsFirstUnderTheAskRow() = onThread("nikos@vallarel.test", "nikos-pass") { page, _ ->
        ViewModelProvider(page)[SkuVerticalViewModel2::class.java].postScreen(CommentsScreen)
        val skuPage = page.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
        val list = { skuPage.childFragmentManager.fragments.filterIsInstance<CommentsFragment>().firstOrNull() }
        val rows = { list()?.adapter2?.items.orEmpty() }
        val questions = { rows().filterIsInstance<CommentsQuestionItem>().map { it.comment.body } }
        idleUntil { questions().isNotEmpty() }
        val asked = questions()
        val posted = await {
            list()!!.commentsDataSourceProvider.get().replyToSkuComment(CommentRequest.CommentRequestBuilder()
                .withText("Do they run small?").cursorMark(101L).getTarget())
        } as Success
        ViewModelProvider(page)[CommentAddViewModel::class.java]
            .setCommentAndType(posted.value.comment to CommentActionType.AddQuestion)
        idleUntil { "Do they run small?" in questions() }
        assertEquals(CommentAskItem, rows()[1])
        assertEquals(listOf("Do they run small?") + asked, questions())
    }
}

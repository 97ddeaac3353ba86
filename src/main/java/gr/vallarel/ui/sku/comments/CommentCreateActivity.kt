/*
 * Hosts the screen for adding or editing a comment, question or reply. onCreate reads the action
 * type, header message, tooltip and sku id from the intent and installs a back handler that
 * finishes with RESULT_CANCELED. It then sets Compose content: a scaffold with a title that
 * depends on the action, and a body that embeds CommentAddFragment with those same four values as
 * arguments. setCommentResult ends the activity with RESULT_OK, carrying the comment and action.
 */
package gr.vallarel.ui.sku.comments

import activity.setThemedContent
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import app.domain.util.orNullIfBlank
import theme.VallarelThemeTokens
import topbar.UiTitleTopAppBar

class CommentCreateActivity : CommentCreateBaseActivity() {

    /**
     * Assigned in onCreate before setThemedContent, so the composables that read these lateinit
     * fields see them set.
     */
    private lateinit var actionType: CommentActionType
    private lateinit var headerMessage: String
    private var tooltip: TooltipData? = null
    /**
     * Stays -1 when the intent carries no sku id.
     */
    private var skuId: Long = -1L

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun showCommentCreateScreen() {
        // Pinned behaviour keeps the bar in place while the content scrolls.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                showHeader(scrollBehavior)
            },
            content = {
                showCommentForm()
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun showHeader(scrollBehavior: TopAppBarScrollBehavior) {
        // The !! throws a NullPointerException if orNullIfBlank returns null for the chosen title.
        val title = getToolbarTitle().orNullIfBlank()!!
        UiTitleTopAppBar(
            text = JustText(title, null),
            scrollBehavior = scrollBehavior,
            actions = CommentCreateComposables.topBarContent
        )
    }

    @Composable
    private fun showCommentForm() {
        // The fragment gets the same keys the intent used, so it sees the values this activity
        // received.
        AndroidFragment<CommentAddFragment>(
            modifier = Modifier.fillMaxWidth()
                .background(VallarelThemeTokens.current.colors.background.surface.primary)
                .imePadding(),
            arguments = bundleOf(
                "arg_comment_type" to actionType,
                "arg_header_message" to headerMessage,
                "arg_tooltip" to tooltip,
                "arg_sku_id" to skuId
            )
        )
    }

    /**
     * A when expression without else compiles only if it covers every CommentActionType case, so a
     * new action type needs a title here.
     */
    private fun getToolbarTitle() = when (actionType) {
        is CommentActionType.AddComment -> getString(R.string.comment_add_comment_toolbar_title)
        is CommentActionType.AddQuestion -> getString(R.string.comment_add_question_toolbar_title)
        is CommentActionType.AddReply -> getString(R.string.comment_add_reply_toolbar_title)
        is CommentActionType.EditQuestion -> getString(R.string.comment_edit_question_toolbar_title)
        is CommentActionType.EditComment -> getString(R.string.comment_edit_comment_toolbar_title)
        is CommentActionType.EditReply -> getString(R.string.comment_edit_reply_toolbar_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unreadable extra falls back to AddQuestion.
        actionType = IntentCompat.getParcelableExtra(intent, "arg_comment_type", CommentActionType::class.java)
            ?: CommentActionType.AddQuestion
        // A missing header becomes an empty string rather than null.
        headerMessage = intent.getStringExtra("arg_header_message").orEmpty()
        tooltip = IntentCompat.getParcelableExtra(intent, "arg_tooltip", TooltipData::class.java)
        skuId = intent.getLongExtra("arg_sku_id", -1L)

        // Registered with this activity as lifecycle owner and enabled from the start, so back
        // presses cancel instead of returning a result.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        )
        setThemedContent {
            showCommentCreateScreen()
        }
    }

    /**
     * The caller receives the comment under key_comment and the action under key_action_type, and
     * the activity closes immediately.
     */
    fun setCommentResult(comment: SkuComment, action: CommentActionType) {
        val intent = Intent().apply {
            putExtra("key_comment", comment)
            putExtra("key_action_type", action)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}

/*
 * Provides two reusable composable lambdas, one that draws nothing and one that delegates to
 * CommentsSlotContent, plus a private composable that renders BrireTorContent with sample
 * comments, no-op actions and input enabled.
 */
package briretor.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// Composable slot contents shared by the social comments screen.
internal val emptyContent: @Composable () -> Unit = {}

internal val commentsSlotContent: @Composable () -> Unit = { CommentsSlotContent() }

@Composable
private fun previewWithComments() {
    val previewComments = BrireTorUi.sampleComments
    val focusRequester = FocusRequester()

    BrireTorUi.BrireTorContent(
        comments = previewComments,
        onCommentAction = {},
        focusRequesterToMainInput = focusRequester,
        commentInputEnabled = true
    )
}

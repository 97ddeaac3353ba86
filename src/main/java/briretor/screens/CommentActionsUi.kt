/*
 * Composable action controls for one comment row, each drawn from the flags of a CommentUiItem.
 * None of them holds state: every tap is turned into a CommentAction and passed to the caller's
 * onAction, which decides what happens. CommentActions emits the vote and replies controls one
 * after the other without its own Row, so their layout depends on the scope it is called in.
 * ReplyAction and DeleteAction are placed by callers separately.
 */
package briretor.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.niobiumlabs.android.apps.vallarel.R

import app.comments.model.CommentAction
import app.comments.model.CommentSelected
import app.comments.model.EditComment
import app.comments.model.Login
import app.comments.model.ShowReplies
import app.comments.model.ToggleVote

import social.comments.CommentUiItem

import theme.ThemeTokens

@Composable
fun CommentActions(uiItem: CommentUiItem, onAction: (CommentAction) -> Unit){
    VoteAction(uiItem, onAction)
    RepliesAction(uiItem, onAction)
}

@Composable
fun ReplyAction(uiItem: CommentUiItem, onAction: (CommentAction) -> Unit, focusRequester: FocusRequester, isLoggedIn: Boolean) {
    // The keyboard controller can be null when no soft keyboard is available, so show() is called
    // through a safe call and is skipped in that case.
    val focusManager  = LocalSoftwareKeyboardController.current
    Row(
        Modifier.clickable {
            // Logged-in users get the reply input focused; others are sent to login
            if (isLoggedIn){
                // Focus is requested before the keyboard is shown so that the keyboard opens for
                // the reply field. The caller must attach this FocusRequester to a composable
                // first, or Compose throws when requestFocus runs.
                focusRequester.requestFocus()
                focusManager?.show()
                onAction(ShowReplies(uiItem))
            } else {
                onAction(Login)
            }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_reply),
            contentDescription = null,
            tint = ThemeTokens.colors.icon.primary
        )
        Text(
            text = stringResource(R.string.social_comments_reply),
            modifier = Modifier.padding(start = ThemeTokens.spacing.xxxSmall),
            color =  ThemeTokens.colors.icon.primary
        )
    }


}

@Composable
fun DeleteAction(uiItem: CommentUiItem, onAction: (CommentAction) -> Unit) {
    // Renders nothing for other users' comments, so only the author can start this action.
    if (uiItem.isOwn) {
        // A tap sends CommentSelected with the comment id, not a delete. The onAction receiver
        // decides what follows.
        IconButton(
            onClick = { onAction(CommentSelected(uiItem.id)) },
            modifier = Modifier.size(16.dp)
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_delete_account),
                contentDescription = null,
            )
        }
    }
}

@Composable
fun VoteAction(uiItem: CommentUiItem, onAction: (CommentAction) -> Unit  ) {
    // The padding is applied after clickable, so it is outside the touch area.
    Row(
        modifier = Modifier
            .clickable {
         // Sends the opposite of the current vote state: hasVoted = true sends ToggleVote(id,
         // false), and false sends true. Taps on one's own comment do nothing, though the icon is
         // still shown.
         if (!uiItem.isOwn) onAction(ToggleVote(uiItem.id, !uiItem.hasVoted))
        }
            .padding(end = ThemeTokens.spacing.xxSmall)

    ) {
        // The filled thumb shows that the current user has voted. The outline shows that they have
        // not.
        Icon(
            painter = if (uiItem.hasVoted) painterResource(R.drawable.ic_thumbs_up_filled) else painterResource(R.drawable.ic_thumbs_up),
            contentDescription = null,
            tint = ThemeTokens.colors.icon.neutral.disabled
        )
        // The count is shown only when hasVotes is true, so an unvoted comment shows just the
        // icon.
        if (uiItem.hasVotes) {
            Text(
                text = uiItem.votesCount.toString(),
                modifier = Modifier.padding(start = ThemeTokens.spacing.xxxSmall),
                color = ThemeTokens.colors.text.secondary,
                style = ThemeTokens.typography.body.medium.regular
            )
        }
    }
}

@Composable
fun RepliesAction(uiItem: CommentUiItem,  onAction: (CommentAction) -> Unit
) {
    // Without hasReplyCount the whole control, including its tap target, is left out.
    if (uiItem.hasReplyCount) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable { onAction(EditComment(uiItem)) }
        )

        {

            Icon(
                painter = painterResource(R.drawable.ic_comment),
                contentDescription = null,
                tint = ThemeTokens.colors.icon.neutral.disabled
            )

            Text(
                text = uiItem.commentsCount.toString(),
                modifier = Modifier.padding(start = ThemeTokens.spacing.xSmall),
                color = ThemeTokens.colors.text.secondary,
                style = ThemeTokens.typography.body.medium.regular
            )
            // The extra label is added only when isCollapsed is true, after the count.
            if (uiItem.isCollapsed) Text(
                text = stringResource(R.string.social_comments_collapse),
                modifier = Modifier.padding(start = ThemeTokens.spacing.xSmall),
                color = ThemeTokens.colors.text.secondary,
                style = ThemeTokens.typography.body.medium.regular
            )


        }
    }

}

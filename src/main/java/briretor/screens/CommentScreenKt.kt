/*
 * Renders a single comment entry in a Compose list, either as a live comment or as a placeholder
 * for a deleted one. Comment stacks a header (avatar, author, optional receiver, posting date,
 * delete control), the HTML body and a bottom action row. DeletedComment shows a fixed-height icon
 * and label instead. Both begin with CommentsListDivider, so entries line up the same way whether
 * or not a divider is drawn. Nothing here holds state: every user interaction is wrapped in a
 * CommentAction and passed to the caller's onAction callback, which decides what happens next.
 */
package briretor.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import composables.CircleImage
import composables.HtmlText
import app.comments.model.CommentAction
import app.comments.model.OpenProfile
import app.comments.model.OpenUrl
import social.comments.CommentUiItem
import theme.VallarelThemeTokens

/**
 * Lays out a live comment from a CommentUiItem; focusRequester and showReply are not used here and
 * are only forwarded to ReplyAction.
 */
@Composable
internal fun Comment(
    uiItem: CommentUiItem,
    onAction: (CommentAction) -> Unit,
    focusRequester: FocusRequester,
    showDivider: Boolean,
    showReply: Boolean,
) {
    // A reply (hasParent true) gets the small avatar dimension and a top-level comment the large
    // one, so nesting is visible from avatar size.
    val avatarSize = if (uiItem.hasParent) {
        R.dimen.social_comment_avatar_size_small
    } else {
        R.dimen.social_comment_avatar_size_large
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        CommentsListDivider(showDivider = showDivider)
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircleImage(
                image = uiItem.authorAvatar,
                modifier = Modifier
                    .padding(end = VallarelThemeTokens.spacing.medium)
                    .size(dimensionResource(avatarSize))
                    .clickable {
                        // The avatar does not navigate itself; it reports OpenProfile with the
                        // author's uuid and leaves the result to the caller.
                        onAction(OpenProfile(uiItem.authorUuid))
                    },
            )
            // weight(1f) gives the name and date column all width left after the avatar, which
            // pushes the delete column against the end edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = uiItem.authorName,
                        style = VallarelThemeTokens.typography.body.medium.regular,
                        color = VallarelThemeTokens.colors.text.neutral.secondary,
                    )
                    // Deeper replies also show whom they answer
                    if (uiItem.receiverName != null && uiItem.level > 2) {
                        // Both conditions must hold. A level 3 reply with a receiverName shows the
                        // reply icon and name, while a level 2 reply shows neither even if
                        // receiverName is set.
                        Icon(
                            painterResource(id = R.drawable.ic_comments_reply),
                            contentDescription = null,
                            tint = VallarelThemeTokens.colors.icon.neutral.primary,
                        )
                        Text(
                            text = uiItem.receiverName,
                            style = VallarelThemeTokens.typography.body.medium.regular,
                            color = VallarelThemeTokens.colors.text.neutral.secondary,
                        )
                    }
                }

                // datePosted is shown exactly as the item provides it; no date formatting happens
                // in this composable.
                Text(
                    text = uiItem.datePosted,
                    style = VallarelThemeTokens.typography.caption.small.regular,
                    color = VallarelThemeTokens.colors.text.neutral.tertiary,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                DeleteAction(uiItem, onAction)
            }
        }

        // Link taps in the HTML body become OpenUrl actions, so URL handling stays with the
        // caller.
        HtmlText(
            html = uiItem.body,
            modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.medium),
            color = VallarelThemeTokens.colors.text.neutral.primary,
            style = VallarelThemeTokens.typography.body.medium.regular,
            onUrlClick = { url -> onAction(OpenUrl(url)) },
        )
        // SpaceBetween keeps CommentActions at the start and ReplyAction at the end of the row,
        // whatever their widths.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = VallarelThemeTokens.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                CommentActions(uiItem, onAction)
            }
            ReplyAction(uiItem, onAction, focusRequester, showReply)
        }
    }
}

/**
 * Both branches apply the same bottom padding and divider_height, so toggling showDivider never
 * shifts the content below it.
 */
@Composable
internal fun CommentsListDivider(showDivider: Boolean) {
    if (showDivider) {
        Divider(
            modifier = Modifier
                .padding(bottom = VallarelThemeTokens.spacing.small)
                .height(height = dimensionResource(R.dimen.divider_height))
                .background(VallarelThemeTokens.colors.border.divider.primary),
        )
    } else {
        Spacer(
            modifier = Modifier
                .padding(bottom = VallarelThemeTokens.spacing.small)
                .height(height = dimensionResource(R.dimen.divider_height)),
        )
    }
}

/**
 * Needs no focusRequester or showReply, because no reply control is built here. onAction is still
 * required for RepliesAction.
 */
@Composable
internal fun DeletedComment(
    uiItem: CommentUiItem,
    onAction: (CommentAction) -> Unit,
    showDivider: Boolean,
) {
    // The height comes from a fixed dimension rather than from the content, so every deleted entry
    // takes the same vertical space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = dimensionResource(R.dimen.social_comment_height_deleted)),
    ) {
        CommentsListDivider(showDivider)

        Row {
            // Modifier order matters here. clip, then size, then background paints a filled
            // circle. alpha comes after background, so it fades only what is drawn later, the
            // icon, and not the circle. The final padding insets the icon inside the circle.
            Image(
                painter = painterResource(id = R.drawable.icn_delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = VallarelThemeTokens.spacing.small,
                        bottom = VallarelThemeTokens.spacing.small,
                    )
                    .clip(CircleShape)
                    .size(size = dimensionResource(R.dimen.social_comment_size_delete_button))
                    .background(VallarelThemeTokens.colors.background.neutral.subtle)
                    .alpha(0.8f)
                    .padding(VallarelThemeTokens.spacing.xSmall)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop,
            )
            Text(
                text = stringResource(R.string.social_comments_deleted),
                color = VallarelThemeTokens.colors.text.neutral.primary,
                style = VallarelThemeTokens.typography.body.medium.regular,
                modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.medium),
            )
        }
        // A deleted entry still passes its item and callback to RepliesAction, so actions can come
        // from it even though the body is gone.
        RepliesAction(uiItem, onAction)
    }
}

/*
 * Renders a rounded-top comments panel from a StateFlow of CommentsState. BrireTorScreen collects
 * the state and picks a header string and a content lambda for each state subtype. It passes them
 * to CommentsDialogWithHeader, which stacks a header, the content and an optional spinner, then
 * overlays either the comment input or a login button. Loaded comments go through a LazyColumn in
 * which CommentsListContent recurses over replies, drawing guide lines by depth and a see-more row
 * when more replies can load. The gestures handled in this file leave it only as CommentAction
 * values passed to onAction.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import designsystem.kit.components2.FilledPrimaryMediumButton
import gr.vallarel.designsystem.components.buttons.ButtonState
import kotlinx.coroutines.flow.StateFlow
import social.comments.CommentLoadState
import social.comments.CommentUiItem
import app.comments.model.CommentAction
import app.comments.model.CommentsLoaded
import app.comments.model.ReplyDraftState
import briretor.screens.Comment
import briretor.screens.DeletedComment
import briretor.screens.InputComment
import app.comments.model.CommentsState
import app.comments.model.EmptyState
import app.comments.model.LoadingState
import app.comments.model.Login
import app.comments.model.ReplyTo
import theme.VallarelThemeTokens

/**
 * Builds 100 equal items, each with id 1L, level 0 and deleted false.
 */
val sampleComments = arrayListOf<CommentUiItem>().apply {
    for (i in 1..100) {
        val comment = CommentUiItem(
            id = 1L,
            parentId = null,
            authorName = "Alex Sample",
            authorAvatar = "default",
            authorUuid = "uuid",
            datePosted = "31/07/2023",
            body = "This is a test\n comment",
            votesCount = 1312,
            isOwn = true,
            hasVoted = true,
            commentsCount = 101,
            deleted = false,
            receiverName = "The Receiver",
            level = 0,
        )
        add(comment)
    }
}

/** Drawn again on each state: its items change in place (replies, expansion), which their equality does not see. */
@NonSkippableComposable
@Composable
fun BrireTorContent(
    comments: List<CommentUiItem>,
    onAction: (CommentAction) -> Unit,
    focusRequester: FocusRequester,
    isSubmitting: Boolean
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // No key is given, so each lazy slot is tied to its position and the index argument goes
        // unused. Each top-level item and all of its rendered replies form a single lazy item,
        // because the recursion in CommentsListContent is not lazy.
        itemsIndexed(comments) { _, comment ->
            CommentsListContent(
                comment,
                onAction,
                focusRequester,
                isNested = false,
                isSubmitting = isSubmitting
            )
        }
    }
}

@Composable
fun BrireTorScreen(
    stateFlow: StateFlow<CommentsState>,
    onAction: (CommentAction) -> Unit
) {
    // A plain local, not remembered: it is recomputed on every recomposition and stays null unless
    // the state is CommentsLoaded.
    var replyToParent: CommentUiItem? = null
    // Recomposes this function on each new emission; the first frame reads the flow's current
    // value.
    val uiState by stateFlow.collectAsState()

    // Stays empty for LoadingState and is set to an empty lambda for EmptyState, so in both states
    // the dialog's content slot draws nothing.
    var mainContent: @Composable () -> Unit = { }
    // The plain header is kept for every state except CommentsLoaded, which swaps in the counted
    // variant below.
    var commentsCount = stringResource(id = R.string.social_comments_header)
    // Remembered, so the same requester is shared across recompositions by the input field and the
    // comment rows that receive it.
    val focusRequester = remember { FocusRequester() }
    when (uiState) {
        is LoadingState -> {
            // The placeholder is emitted here, ahead of the dialog, not passed as mainContent, so
            // it sits outside the dialog's content box.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.social_comments_placeholder_height))
                    .fillMaxWidth()
            )
        }

        is CommentsLoaded -> {
            // The casts are needed because uiState is a delegated property, which Kotlin cannot
            // smart-cast after the is check.
            val comments = (uiState as CommentsLoaded).comments
            // The lambda captures this recomposition's list; a new state produces a new lambda.
            mainContent = {
                BrireTorContent(
                    comments = comments,
                    onAction = onAction,
                    focusRequester = focusRequester,
                    isSubmitting = uiState.isSubmitting
                )
            }
            // The total count is formatted into the header resource, so it can differ from the
            // number of items shown.
            commentsCount = stringResource(
                id = R.string.social_comments_header_count,
                (uiState as CommentsLoaded).totalCount
            )
            replyToParent = (uiState as CommentsLoaded).replyToParent
        }

        is ReplyDraftState -> {
            // A null message falls back to the generic error string, shown centred in the content
            // slot.
            mainContent = {
                val msg = (uiState as ReplyDraftState).message ?: stringResource(R.string.error_generic)
                Text(
                    text = msg,
                    modifier = Modifier
                        .padding(VallarelThemeTokens.spacing.large)
                        .fillMaxWidth(),
                    color = VallarelThemeTokens.colors.content.text.primary,
                    textAlign = TextAlign.Center,
                    style = VallarelThemeTokens.typography.body.medium.regular
                )
            }
        }

        is EmptyState -> {
            mainContent = { }
        }
    }
    // The dialog is drawn for every state; avatar, loading and submitting flags come from the
    // state's common properties.
    CommentsDialogWithHeader(
        headerText = commentsCount,
        userAvatar = uiState.currentUserAvatar,
        mainContent = mainContent,
        onAction = onAction,
        focusRequester = focusRequester,
        replyTo = replyToParent,
        isLoading = uiState.isLoading,
        isSubmitting = uiState.isSubmitting
    )
}

@Composable
fun CommentHorizontalLine() {
    Spacer(
        modifier = Modifier
            .padding(vertical = VallarelThemeTokens.spacing.medium)
            .width(dimensionResource(R.dimen.social_comment_horizontal_line_width))
            .height(VallarelThemeTokens.spacing.xxxSmall)
            .background(VallarelThemeTokens.colors.border.line.primary)
    )
}

@Composable
fun CommentVerticalLine() {
    // fillMaxHeight has a bounded height to fill only because the enclosing Row in
    // CommentsListContent measures at IntrinsicSize.Max.
    Spacer(
        modifier = Modifier
            .padding(end = VallarelThemeTokens.spacing.medium, bottom = VallarelThemeTokens.spacing.xSmall)
            .width(VallarelThemeTokens.spacing.xxxSmall)
            .fillMaxHeight()
            .background(VallarelThemeTokens.colors.border.line.primary)
    )
}

@Composable
fun CommentsDialogHeader(
    headerText: String
) {
    // The header text is centred in a padded box, with a divider drawn underneath.
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(VallarelThemeTokens.spacing.medium)
        ) {
            Text(
                text = headerText,
                modifier = Modifier.align(Alignment.Center),
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.medium.regular
            )
        }
        Divider(
            modifier = Modifier
                .height(dimensionResource(R.dimen.divider_height))
                .background(VallarelThemeTokens.colors.border.divider.primary)
        )
    }
}

@Composable
fun CommentsDialogWithHeader(
    headerText: String,
    userAvatar: String,
    mainContent: @Composable () -> Unit,
    onAction: (CommentAction) -> Unit,
    focusRequester: FocusRequester,
    replyTo: CommentUiItem? = null,
    isLoading: Boolean = false,
    isSubmitting: Boolean = false
) {
    // The Box stacks its children, so the input or login button drawn after the Column overlays
    // the bottom-start corner instead of following the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(VallarelThemeTokens.colors.background.surface.elevated)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        contentAlignment = Alignment.BottomStart
    ) {
        Column {
            CommentsDialogHeader(headerText = headerText)
            Box(
                modifier = Modifier
                    .padding(
                        start = VallarelThemeTokens.spacing.medium,
                        end = VallarelThemeTokens.spacing.medium,
                        bottom = dimensionResource(R.dimen.social_comments_content_padding)
                    )
                    .align(Alignment.CenterHorizontally),
            ) {
                mainContent()
                // The spinner shares the Box with the content, so it is drawn over the content's
                // top-start corner, not below it.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(VallarelThemeTokens.spacing.xLarge)
                            .size(dimensionResource(R.dimen.loader_size)),
                        color = VallarelThemeTokens.colors.accent.primary.primary
                    )
                }
            }
        }
        // While loading, neither the input nor the login button is shown.
        if (!isLoading) {
            // isSubmitting selects the input; when it is false, a login button appears that only
            // sends Login.
            if (isSubmitting) {
                InputComment(
                    userAvatar = userAvatar,
                    focusRequester = focusRequester,
                    onAction = onAction,
                    replyingTo = replyTo
                )
            } else {
                // Remembered once as Default and not reassigned in this function.
                val loginButtonState by remember { mutableStateOf<ButtonState>(ButtonState.Default) }
                FilledPrimaryMediumButton(
                    text = stringResource(R.string.social_comments_login),
                    buttonState = loginButtonState,
                    onButtonClickListener = { onAction.invoke(Login) },
                    modifier = Modifier.padding(VallarelThemeTokens.spacing.medium)
                )
            }
        }
    }
}

@NonSkippableComposable
@Composable
fun CommentsListContent(
    uiItem: CommentUiItem,
    onAction: (CommentAction) -> Unit,
    focusRequester: FocusRequester,
    isNested: Boolean,
    isSubmitting: Boolean
) {
    Column {
        // IntrinsicSize.Max gives the row the height of its tallest child, which the vertical
        // lines then fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The nested flag and level > 1 each add one line, so there are at most two. For
            // example, a top-level level 0 item gets none, a nested level 1 reply gets one, and
            // nested replies at levels 2 or 5 get two.
            if (isNested) {
                CommentVerticalLine()
            }
            // items deeper than the first level get one more vertical line
            if (uiItem.level > 1) {
                CommentVerticalLine()
            }
            if (!uiItem.deleted) {
                // The divider appears only on top-level items that are not loading more; the reply
                // affordance follows isSubmitting.
                Comment(
                    uiItem,
                    onAction,
                    focusRequester,
                    showDivider = !isNested && !uiItem.isLoadingMore,
                    showReply = isSubmitting
                )
            } else {
                DeletedComment(
                    uiItem,
                    onAction,
                    showDivider = !isNested && !uiItem.isLoadingMore
                )
            }
        }
        // Replies are rendered only when isCollapsed is true. Every descendant is drawn with
        // isNested set to true and inherits the same isSubmitting value.
        if (uiItem.isCollapsed) {
            uiItem.replies.forEach { reply ->
                CommentsListContent(
                    reply,
                    onAction,
                    focusRequester,
                    isNested = true,
                    isSubmitting = isSubmitting
                )
            }

            // The see-more row follows the replies and appears only when the item is pre-expanded
            // and its load state is HAS_MORE_TO_LOAD.
            if (uiItem.isPreExpanded && uiItem.loadState == CommentLoadState.HAS_MORE_TO_LOAD) {
                SeeMoreRepliesButton(uiItem, onAction)
            }
        }
    }
}

@Composable
fun SeeMoreRepliesButton(
    uiItem: CommentUiItem,
    onAction: (CommentAction) -> Unit
) {
    Row(
        modifier = Modifier.clickable {
            // Tapping anywhere on the row sends ReplyTo for the parent item, the same action type
            // used for replying.
            onAction(ReplyTo(uiItem))
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The short horizontal line sits before the label, aligned to the top of the row.
        CommentHorizontalLine()
        Text(
            text = stringResource(id = R.string.social_comments_see_more),
            modifier = Modifier.padding(
                start = VallarelThemeTokens.spacing.medium,
                top = VallarelThemeTokens.spacing.small,
                end = VallarelThemeTokens.spacing.xSmall
            ),
            color = VallarelThemeTokens.colors.text.accent.primary,
            style = VallarelThemeTokens.typography.body.small.regular
        )
        Icon(
            painter = painterResource(id = R.drawable.icn_chevron_down),
            contentDescription = "",
            modifier = Modifier
                .padding(top = VallarelThemeTokens.spacing.xxSmall)
                .size(dimensionResource(R.dimen.social_comment_chevron_small))
        )
    }
}

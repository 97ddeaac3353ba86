/*
 * Draws the comment input bar: a thin divider, an optional "replying to" banner, and a row with
 * the user's avatar and a text field. The draft text is local remembered state. Pressing the
 * keyboard Send action clears focus, emits DraftReply with the text and reply target, and then
 * empties the field. The banner's close button emits CancelReply. Neither composable changes
 * replyingTo itself, so the banner stays visible until the caller passes a different value.
 */
package briretor.screens

import app.comments.model.CancelReply
import app.comments.model.CommentAction
import app.comments.model.DraftReply
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import composables.CircleImage
import com.niobiumlabs.android.apps.vallarel.R
import social.comments.CommentUiItem
import theme.ThemeTokens

/**
 * The caller supplies focusRequester so it can move focus into the field from outside. Every user
 * intent leaves through onAction.
 */
@Composable
fun InputComment(
    userAvatar: String,
    focusRequester: FocusRequester,
    onAction: (CommentAction) -> Unit,
    replyingTo: CommentUiItem? = null
) {
    val focusManager = LocalFocusManager.current
    // remember keeps the draft across recompositions, starting from an empty string. The text is
    // lost if InputComment leaves the composition.
    var text by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .background(color = ThemeTokens.colors.background.screen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider's height is taken from the outline border width, so it matches the text
        // field's border thickness and color.
        Divider(
            modifier = Modifier
                .height(ThemeTokens.borders.outline.width)
                .background(color = ThemeTokens.colors.stroke.neutral.light)
        )

        // When replyingTo is null, no banner is drawn and a sent draft carries a null reply
        // target.
        if (replyingTo != null) {
            ReplyUserIndicator(replyingTo.authorName, onAction)
        }

        // Medium padding on all sides of this row also spaces it below the banner, which sets no
        // bottom padding of its own.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeTokens.spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding sits inside the size modifier, so the avatar's outer size includes
            // the gap before the text field.
            CircleImage(
                Modifier
                    .padding(end = ThemeTokens.spacing.medium)
                    .size(
                        dimensionResource(R.dimen.social_comment_size_avatar)
                    ),
                userAvatar
            )

            // defaultMinSize sets only a minimum height, so the field can grow taller as text
            // wraps. On Send, clearFocus runs first to dismiss the keyboard. onAction then
            // receives the current text, and only afterwards is the field reset; resetting earlier
            // would send an empty string. A blank draft is still sent because no length check is
            // made here.
            TextField(
                value = text,
                onValueChange = {
                    text = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .border(
                        width = ThemeTokens.borders.outline.width,
                        color = ThemeTokens.colors.stroke.neutral.light,
                        shape = ThemeTokens.shapes.small
                    )
                    .defaultMinSize(
                        minHeight = dimensionResource(R.dimen.social_comments_input_height)
                    ),
                textStyle = ThemeTokens.typography.body.medium.regular,
                placeholder = {
                    Text(stringResource(R.string.social_comments_input_placeholder))
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        focusManager.clearFocus()
                        onAction(DraftReply(text, replyingTo))
                        text = ""
                    }
                ),
                // The underline indicator is hidden in every state
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = ThemeTokens.colors.background.canvas,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    textColor = ThemeTokens.colors.text.neutral.primary
                )
            )
        }
    }
}

/**
 * Shows a label followed by the target's author name, plus a close button that only emits
 * CancelReply and does not hide the banner itself.
 */
@Composable
fun ReplyUserIndicator(replyReceiverUsername: String, onAction: (CommentAction) -> Unit) {
    // SpaceBetween keeps the label group at the start and the close button at the end. Top
    // alignment applies to the children unless one overrides it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ThemeTokens.spacing.medium,
                top = ThemeTokens.spacing.medium,
                end = ThemeTokens.spacing.medium
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row {
            Text(
                stringResource(R.string.social_comments_replying_to),
                color = ThemeTokens.colors.text.neutral.primary,
                style = ThemeTokens.typography.label.small.bold
            )

            Text(
                replyReceiverUsername,
                modifier = Modifier
                    .padding(start = ThemeTokens.spacing.tiny),
                color = ThemeTokens.colors.text.neutral.secondary,
                style = ThemeTokens.typography.label.small.bold
            )
        }

        // align(CenterVertically) overrides the row's Top alignment for the button alone. The
        // start padding keeps a gap from a long username.
        IconButton(
            onClick = {
                onAction(CancelReply)
            },
            modifier = Modifier
                .padding(start = ThemeTokens.spacing.small)
                .size(dimensionResource(R.dimen.social_comment_size_input_x))
                .align(Alignment.CenterVertically)
        ) {
            // contentDescription is null, so screen readers get no label for this icon.
            Icon(
                Icons.Default.Close,
                contentDescription = null
            )
        }
    }
}

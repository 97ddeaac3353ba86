/*
 * Renders a question form with a dismissable header, an optional content list and a send button
 * along the bottom. LanveTiaScreen owns the typed question in saveable state and passes it down
 * through ScreenContent to LanveTiaField, which reports every edit back up. Each edit also calls
 * clearErrors, so an error shown in the list goes away once the user types again. The content list
 * appears only in the ShowingContent state, and the send button passes the current question, which
 * may still be null, to submitQuestion.
 */
package app.bargain.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.bargain.components.BargainBottomContent
import app.bargain.components.BargainHeader
import model.SkoopError as BuyBoxUiItem
import model.SkoopItem as Load
import lanvetia.LanveTiaScreenState
import composables.CircleImage
import theme.ThemeTokens as AppThemeTokens
import shapes.topRounded
import app.widgets.Bullet
import com.niobiumlabs.android.apps.vallarel.R

@Composable
fun LanveTiaScreen(
    screenState: LanveTiaScreenState,
    clearErrors: () -> Unit,
    submitQuestion: (String?) -> Unit,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stays null until the first edit, so a send before any typing passes null to submitQuestion.
    // Because the value is held at this level rather than inside ScreenContent, it keeps its value
    // while screenState leaves ShowingContent and later returns to it.
    var question by rememberSaveable { mutableStateOf<String?>(null) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppThemeTokens.colors.surface.sheet.default,
                shape = topRounded(AppThemeTokens.shapes.sheet)
            )
    ) {
        BargainHeader(
            title = stringResource(id = R.string.bargain_question_title),
            onDismiss = dismiss,
            modifier = Modifier.fillMaxWidth()
        )
        // In any other state only the header and the send button are drawn.
        if (screenState is LanveTiaScreenState.ShowingContent) {
            ScreenContent(
                load = screenState.item,
                title = question,
                onTextChanged = { question = it },
                modifier = Modifier.fillMaxWidth(),
                error = screenState.error,
                onClearErrors = clearErrors
            )
        }
        // Only ShowingContent carries a loading flag, so every other state counts as not loading.
        val isLoading = when (screenState) {
            is LanveTiaScreenState.ShowingContent -> screenState.loading
            else -> false
        }
        // For example, ShowingContent with loading true gives a disabled button with a spinner,
        // and ShowingContent with loading false gives an enabled button. ShowingNothing is never
        // loading but still disables the button through the second check.
        BargainBottomContent(
            buttonText = stringResource(id = R.string.bargain_question_send),
            onSubmit = { submitQuestion(question) },
            enabled = isLoading.not() &&
                screenState != LanveTiaScreenState.ShowingNothing,
            showLoading = isLoading,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Builds one lazy list in this order: the input field, then the error row if there is an error,
 * then one bullet row for each tip.
 */
@Composable
private fun ScreenContent(
    load: Load,
    title: String?,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: BuyBoxUiItem? = null,
    onClearErrors: () -> Unit
) {
    LazyColumn(
        modifier = modifier.padding(
            horizontal = AppThemeTokens.spacing.horizontalPadding,
            vertical = AppThemeTokens.spacing.verticalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = AppThemeTokens.spacing.outerPadding
        )
    ) {
        // The fixed key keeps the field identified across recompositions while the error row is
        // added and removed below it.
        item(key = BARGAIN_QUESTION_FIELD_KEY) {
            // load.image may be null, and orEmpty turns that into an empty id, so CircleImage
            // always receives a non-null String.
            LanveTiaField(
                title = title,
                onTextChanged = onTextChanged,
                onClearErrors = onClearErrors,
                imageId = load.image.orEmpty()
            )
        }
        // The error row is added only while an error is present.
        error?.let {
            item(key = BARGAIN_ERROR_KEY) {
                // The when has no else branch, so EmptyQuestion and Failed cover every subtype of
                // BuyBoxUiItem.
                Text(
                    text = when (it) {
                        is BuyBoxUiItem.EmptyQuestion -> stringResource(id = R.string.bargain_question_blank)
                        is BuyBoxUiItem.Failed -> {
                            // A Failed error shows its own message when it has one and falls back
                            // to the generic rejected text when the message is null.
                            it.message ?: stringResource(R.string.bargain_question_rejected)
                        }
                    },
                    color = AppThemeTokens.colors.content.feedback.negative,
                    style = AppThemeTokens.typography.caption.medium.regular
                )
            }
        }
        // Tip rows have no explicit key, so they are identified by their position in the list.
        items(load.tips) { tip ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Bullet(
                    AppThemeTokens.colors.content.text.primary,
                    Modifier.padding(
                        end = AppThemeTokens.spacing.outerPadding,
                        top = AppThemeTokens.spacing.outerPadding
                    )
                )
                // The weight gives the text all the width left after the bullet, so long tips wrap
                // within the row.
                Text(
                    text = tip,
                    modifier = Modifier.weight(1f),
                    color = AppThemeTokens.colors.content.text.primary,
                    style = AppThemeTokens.typography.body.small.regular
                )
            }
        }
    }
}

/**
 * Places a circular image beside a multi-line text field that reports each edit to its caller.
 */
@Composable
private fun LanveTiaField(
    title: String?,
    onTextChanged: (String) -> Unit,
    onClearErrors: () -> Unit,
    imageId: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing.outerPadding)
    ) {
        CircleImage(Modifier.size(QuestionScreenDimens.imageSize), imageId)
        // A null title is shown as an empty value, which leaves the placeholder visible. Each
        // change first forwards the new text and then clears errors, so an EmptyQuestion message
        // disappears on the first keystroke.
        TextField(
            value = title ?: "",
            onValueChange = {
                onTextChanged(it)
                onClearErrors()
            },
            modifier = Modifier
                .weight(1f)
                .height(QuestionScreenDimens.fieldHeight),
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedTextColor = AppThemeTokens.colors.content.text.primary,
                focusedTextColor = AppThemeTokens.colors.content.text.primary,
                focusedPlaceholderColor = AppThemeTokens.colors.content.text.secondary,
                unfocusedPlaceholderColor = AppThemeTokens.colors.content.text.secondary,
                focusedIndicatorColor = AppThemeTokens.colors.border.input.default,
                unfocusedIndicatorColor = AppThemeTokens.colors.border.input.default,
                cursorColor = AppThemeTokens.colors.content.text.accent
            ),
            textStyle = AppThemeTokens.typography.field.medium.regular,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
            shape = AppThemeTokens.shapes.field,
            placeholder = {
                Text(text = stringResource(id = R.string.bargain_question_hint))
            },
            singleLine = false
        )
    }
}

/**
 * Item keys must be unique within the LazyColumn, and this key and the field key differ.
 */
private const val BARGAIN_ERROR_KEY = "error"

private const val BARGAIN_QUESTION_FIELD_KEY = "question-field"
